/*
 * Wraps one group member entry with a selected flag and a deleteEntry mark, with value equality
 * over the three.
 */
package app.chat;

import app.text.Checks;

import com.milalia.eptt.core.common.GroupMemberList;

public final class GroupMemberItem {
    public final boolean selected;
    public final GroupMemberList.Entry member;
    /**
     * The only mutable field; flipping it changes equals and hashCode.
     */
    public boolean deleteEntry;

    /**
     * Rejects a null member. selected is final and always false from this constructor, so only
     * member and deleteEntry can tell two items apart.
     */
    public GroupMemberItem(GroupMemberList.Entry entry) {
        Checks.checkNotNullParameter("member", entry);
        this.selected = false;
        this.member = entry;
        this.deleteEntry = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupMemberItem)) {
            return false;
        }
        GroupMemberItem groupMemberItem = (GroupMemberItem) obj;
        return this.selected == groupMemberItem.selected && Checks.areEqual(this.member, groupMemberItem.member) && this.deleteEntry == groupMemberItem.deleteEntry;
    }

    @Override
    public int hashCode() {
        // Folds selected, member, then deleteEntry with multiplier 31, matching the fields equals
        // reads.
        int result = Boolean.hashCode(this.selected) * 31;
        result = (this.member.hashCode() + result) * 31;
        return Boolean.hashCode(this.deleteEntry) + result;
    }

    @Override
    public String toString() {
        boolean selected = this.selected;
        GroupMemberList.Entry entry = this.member;
        boolean deleteEntry = this.deleteEntry;
        StringBuilder builder = new StringBuilder("GroupMember(selected=");
        builder.append(selected);
        builder.append(", member=");
        builder.append(entry);
        builder.append(", deleteEntry=");
        builder.append(deleteEntry);
        builder.append(")");
        return builder.toString();
    }
}
