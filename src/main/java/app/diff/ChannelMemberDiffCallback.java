/*
 * Diffs two lists of ChatGroupItem rows for DiffUtil. Rows are matched by entry id, and a matched
 * row counts as unchanged when ConfigurationUseCase.isSameGroup reports its two group entries as
 * the same.
 */
package app.diff;


import app.text.Checks;
import androidx.recyclerview.widget.DiffUtil;

import app.chat.ChatGroupItem;

import app.network.ConfigurationUseCase;

import java.util.ArrayList;
import java.util.List;

public final class ChannelMemberDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;
    public final ConfigurationUseCase comparator;

    public ChannelMemberDiffCallback(ArrayList oldList, ArrayList newList, ConfigurationUseCase cuc) {
        Checks.checkNotNullParameter("oldList", oldList);
        Checks.checkNotNullParameter("newList", newList);
        Checks.checkNotNullParameter("cuc", cuc);
        this.oldList = oldList;
        this.newList = newList;
        comparator = cuc;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ChatGroupItem chatGroupItem = (ChatGroupItem) oldList.get(oldItemPosition);
        ChatGroupItem chatGroupItem2 = (ChatGroupItem) newList.get(newItemPosition);
        // Only dereferences comparator; the comparison itself goes through the static isSameGroup,
        // so no other field of the item can trigger a rebind.
        comparator.getClass();
        Checks.checkNotNullParameter("entry", chatGroupItem);
        Checks.checkNotNullParameter("other", chatGroupItem2);
        return ConfigurationUseCase.isSameGroup(chatGroupItem.entry, chatGroupItem2.entry);
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Rows with equal entry ids are the same item, and DiffUtil calls areContentsTheSame only
        // for such pairs.
        return ((ChatGroupItem) oldList.get(oldItemPosition)).entry.id == ((ChatGroupItem) newList.get(newItemPosition)).entry.id;
    }

    @Override
    public final int getNewListSize() {
        return newList.size();
    }

    @Override
    public final int getOldListSize() {
        return oldList.size();
    }
}
