package messageholders;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.datetime.DateFormatter;
import app.messaging.ChatMessageMetaData;

import com.milalia.eptt.android.adapter.MessageListAdapter;
import com.milalia.eptt.android.contextmenus.handler.MessageContextMenuHandler;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;

import java.util.ArrayList;

/**
 * A row of the message list (MessageDetailHolder, MessageGridHolder). The row opens the message context
 * menu for its message, and when it gains focus its message becomes the adapter's selected one.
 */
public abstract class MessageRowHolder extends RecyclerView.ViewHolder
        implements View.OnFocusChangeListener, View.OnCreateContextMenuListener {
    public final DateFormatter timeFormatter;
    public final Integer userId;
    /** The adapter's own item list, not a copy. */
    public final ArrayList items;
    public final Context context;
    public final MessageContextMenuHandler handler;
    public final GroupListUseCase groupUseCase;
    public final ContactListUseCase contactUseCase;
    /** Set when the row is bound. */
    public MessageListAdapter adapter;
    /** The id of the message the row shows; -1 until it is bound. */
    public long messageId = -1L;

    protected MessageRowHolder(View root, DateFormatter timeFormatter, Integer userId, ArrayList items, Context context,
                               MessageContextMenuHandler handler, GroupListUseCase groupUseCase,
                               ContactListUseCase contactUseCase) {
        super(root);
        this.timeFormatter = timeFormatter;
        this.userId = userId;
        this.items = items;
        this.context = context;
        this.handler = handler;
        this.groupUseCase = groupUseCase;
        this.contactUseCase = contactUseCase;
        root.setOnCreateContextMenuListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && adapter != null) {
            adapter.setSelectedId(messageId);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        int position = getBindingAdapterPosition();
        // A row being removed or not laid out has no message, and gets no menu.
        if (position >= 0 && position < items.size()) {
            handler.populateMenu(menu, (ChatMessageMetaData) items.get(position));
        }
    }
}
