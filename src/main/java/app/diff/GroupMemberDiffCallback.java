/*
 * Gives DiffUtil the rules for a list of GroupMemberItem rows. Rows are matched by their member
 * entry id. A matched row counts as unchanged only when the two GroupMemberList entries agree on
 * the user, name, contact, permission and presence fields. The nested ifs leave the result false
 * unless every test passes.
 */
package app.diff;


import app.text.Checks;
import androidx.recyclerview.widget.DiffUtil;

import app.chat.GroupMemberItem;

import app.network.ConfigurationUseCase;

import com.milalia.eptt.core.common.GroupMemberList;

import java.util.ArrayList;

public final class GroupMemberDiffCallback extends DiffUtil.Callback {
    /**
     * Declared as ArrayList rather than List, so callers must pass ArrayList instances.
     */
    public final ArrayList oldList;
    public final ArrayList newList;
    public final ConfigurationUseCase comparator;

    public GroupMemberDiffCallback(ArrayList oldList, ArrayList newList, ConfigurationUseCase cuc) {
        Checks.checkNotNullParameter("oldList", oldList);
        this.oldList = oldList;
        this.newList = newList;
        comparator = cuc;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object obj = this.oldList.get(oldItemPosition);
        // Each element is checked for null, so a null element in either list throws here instead
        // of at the cast.
        Checks.checkNotNullExpressionValue("get(...)", obj);
        GroupMemberItem groupMemberItem = (GroupMemberItem) obj;
        Object obj2 = this.newList.get(newItemPosition);
        Checks.checkNotNullExpressionValue("get(...)", obj2);
        GroupMemberItem groupMemberItem2 = (GroupMemberItem) obj2;
        comparator.getClass();
        boolean z = false;
        GroupMemberList.Entry entry = groupMemberItem.member;
        Checks.checkNotNullParameter("entry", entry);
        GroupMemberList.Entry entry2 = groupMemberItem2.member;
        Checks.checkNotNullParameter("other", entry2);
        // Checked in order: username, user id, names, then the remaining fields. The first
        // mismatch ends the checks; for example, two entries that differ only in listenOnly pass
        // every test but the last, and the method returns false.
        if (Checks.areEqual(entry.username, entry2.username))
            if (entry.userId == entry2.userId)
                if (Checks.areEqual(entry.firstName, entry2.firstName) && Checks.areEqual(entry.lastName, entry2.lastName))
                    if (Checks.areEqual(entry.customer, entry2.customer)
                            && Checks.areEqual(entry.countryCode, entry2.countryCode)
                            && Checks.areEqual(entry.phoneNumber, entry2.phoneNumber)
                            && Checks.areEqual(entry.customer, entry2.customer)
                            && entry.canInitiate == entry2.canInitiate
                            && entry.isReceiver == entry2.isReceiver
                            && entry.talkerPrioirty == entry2.talkerPrioirty
                            && entry.listenOnly == entry2.listenOnly
                            && entry.presence == entry2.presence)
                            z = true;
        return z;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Pairs rows on member.id alone, the same field for both lists.
        return ((GroupMemberItem)this.oldList.get(oldItemPosition)).member.id == ((GroupMemberItem)this.newList.get(newItemPosition)).member.id;
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
