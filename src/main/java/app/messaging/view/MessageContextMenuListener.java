package app.messaging.view;

import android.view.ContextMenu;
import android.view.View;

import com.milalia.eptt.android.dpad.messaging.DpadContextMenuBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Opens the D-pad image context menu (save, share) on a thread row with an image: the menu items
 * are added and the row's image is handed to the row's listener, which keeps it as the adapter's
 * pending media that the picked item acts on. Kind 1 is a sent row, 0 a received one.
 */
public final class MessageContextMenuListener implements View.OnCreateContextMenuListener {
    public final Object holder;
    public final String image;
    public final int kind;

    public MessageContextMenuListener(Object holder, String image, int kind) {
        this.holder = holder;
        this.image = image;
        this.kind = kind;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        DpadContextMenuBuilder.addMenuItems(menu);
        Function1 listener = kind == 1
                ? ((SentMessageViewHolder) holder).listener
                : ((ReceivedMessageViewHolder) holder).listener;
        listener.invoke(image);
    }
}
