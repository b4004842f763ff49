package app.messaging.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.datetime.DateFormatter;
import app.ui.binding.DetailBaseBinding3;

import com.milalia.eptt.android.dpad.messaging.DpadContextMenuBuilder;

import kotlin.jvm.functions.Function1;

/**
 * A row of the D-pad message thread that another user sent (DpadMessageThreadAdapter view type 2).
 */
public final class ReceivedMessageViewHolder extends RecyclerView.ViewHolder {
    public final DetailBaseBinding3 binding;
    public final DateFormatter timeFormatter;
    public final Context context;
    public final DpadContextMenuBuilder menuBuilder;
    /** Takes the image a context menu was opened on (DpadMessageThreadAdapter's OnMediaSelectedAlt). */
    public final Function1 listener;

    public ReceivedMessageViewHolder(DetailBaseBinding3 binding, DateFormatter timeFormatter, Context context,
                                     DpadContextMenuBuilder menuBuilder, Function1 listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.timeFormatter = timeFormatter;
        this.context = context;
        this.menuBuilder = menuBuilder;
        this.listener = listener;
    }
}
