/*
 * Wraps one inflated detail row layout. The binding's root becomes the ViewHolder's item view, and
 * MessageRowHolder handles focus selection and the context menu on that root, so this class only
 * keeps the binding for whatever fills the row's views.
 */
package messageholders;

import android.content.Context;

import app.datetime.DateFormatter;
import app.ui.binding.ItemDetailBinding;

import com.milalia.eptt.android.contextmenus.handler.MessageContextMenuHandler;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;

import java.util.ArrayList;

/**
 * A row of the message list whose last message is one that the user sent
 * (MessageListAdapter view type 1).
 */
public final class MessageDetailHolder extends MessageRowHolder {
    public final ItemDetailBinding binding;

    public MessageDetailHolder(ItemDetailBinding binding, DateFormatter timeFormatter, Integer userId, ArrayList items,
                               Context context, MessageContextMenuHandler handler, GroupListUseCase groupUseCase,
                               ContactListUseCase contactUseCase) {
        // The root must be the binding's own root, because the base constructor registers the
        // context menu listener on exactly this view.
        super(binding.getRoot(), timeFormatter, userId, items, context, handler, groupUseCase, contactUseCase);
        this.binding = binding;
    }
}
