/*
 * Wraps one inflated grid row layout for MessageRowHolder, which handles focus selection and the
 * row's context menu; this class keeps only the binding.
 */
package messageholders;

import android.content.Context;

import app.datetime.DateFormatter;
import app.ui.binding.ItemGridBinding;

import com.milalia.eptt.android.contextmenus.handler.MessageContextMenuHandler;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;

import java.util.ArrayList;

/**
 * A row of the message list whose last message is one that another user sent
 * (MessageListAdapter view type 2).
 */
public final class MessageGridHolder extends MessageRowHolder {
    public final ItemGridBinding binding;

    public MessageGridHolder(ItemGridBinding binding, DateFormatter timeFormatter, Integer userId,
                             MessageContextMenuHandler handler, ArrayList items, GroupListUseCase groupUseCase,
                             ContactListUseCase contactUseCase, Context context) {
        // The parameters arrive in a different order from MessageDetailHolder's, and this call
        // restores the base class's order, so keep items, context and handler matched up when
        // either list changes.
        super(binding.getRoot(), timeFormatter, userId, items, context, handler, groupUseCase, contactUseCase);
        this.binding = binding;
    }
}
