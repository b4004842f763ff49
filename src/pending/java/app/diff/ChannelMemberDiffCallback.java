package app.diff;

import B2.g_2;

import base.DiffCalculator;

import app.chat.ChatGroupItem;

import app.network.ConfigurationUseCase;

import java.util.ArrayList;
import java.util.List;

/**
 * Group rows: identity by entry id, contents delegated to isSameGroup.
 */
public final class ChannelMemberDiffCallback extends DiffCalculator {
    public final List oldList;
    public final List newList;
    public final ConfigurationUseCase comparator;

    public ChannelMemberDiffCallback(ArrayList oldList, ArrayList newList, ConfigurationUseCase cuc) {
        g_2.C("oldList", oldList);
        g_2.C("newList", newList);
        g_2.C("cuc", cuc);
        this.oldList = oldList;
        this.newList = newList;
        comparator = cuc;
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        ChatGroupItem chatGroupItem = (ChatGroupItem) oldList.get(i);
        ChatGroupItem chatGroupItem2 = (ChatGroupItem) newList.get(i2);
        comparator.getClass();
        g_2.C("entry", chatGroupItem);
        g_2.C("other", chatGroupItem2);
        // Contents use the same group comparison that ChannelDiffCallback applies first.
        return ConfigurationUseCase.isSameGroup(chatGroupItem.entry, chatGroupItem2.entry);
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        return ((ChatGroupItem) oldList.get(i)).entry.id == ((ChatGroupItem) newList.get(i2)).entry.id;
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
