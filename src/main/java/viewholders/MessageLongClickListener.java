package viewholders;

import android.view.View;

import app.contextmenu.ContextItem;
import app.messaging.ChatMessageMetaData;

import com.milalia.eptt.android.adapter.MessageListAdapter;

/**
 * A long press on a message row makes that row the adapter's context item (position and message),
 * which the message list acts on when a context menu item is picked.
 */
public final class MessageLongClickListener implements View.OnLongClickListener {
    public final MessageListAdapter adapter;
    public final ChatMessageMetaData message;
    public final int position;

    public MessageLongClickListener(MessageListAdapter adapter, ChatMessageMetaData message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.lastState = new ContextItem(position, message);
        // Not consumed, so the row's context menu still opens.
        return false;
    }
}
