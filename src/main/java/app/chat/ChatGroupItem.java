/*
 * Holds one group-list row: a group entry with selected, filtered, search-result and divider
 * flags, with value equality over all five. Only filtered can change after construction, through
 * setDimmed, and both constructors reject a null entry.
 */
package app.chat;

import app.text.Checks;
import app.util.HashUtil;
import app.voice.LogHelper;

import com.milalia.eptt.core.common.GroupList;

public final class ChatGroupItem {
    public final GroupList.Entry entry;
    public final boolean selected;
    public boolean filtered;
    public final boolean searchResult;
    public final boolean divider;

    // Each bit set in mask replaces the matching argument with its default value.
    public ChatGroupItem(GroupList.Entry entry, boolean searchResult, boolean divider, int mask) {
        Checks.checkNotNullParameter("groupEntry", entry);
        // Bit 8 clears searchResult and bit 16 clears divider, and this constructor always leaves
        // selected and filtered false. Example: mask 16 with divider true gives a non-divider row.
        boolean isSearchResult = (mask & 8) != 0 ? false : searchResult;
        boolean isDivider = (mask & 16) != 0 ? false : divider;
        this.entry = entry;
        this.selected = false;
        this.filtered = false;
        this.searchResult = isSearchResult;
        this.divider = isDivider;
    }

    /** A row for the entry with the given flags, as the group list's filter builds them. */
    public ChatGroupItem(GroupList.Entry entry, boolean selected, boolean filtered, boolean searchResult, boolean divider) {
        Checks.checkNotNullParameter("groupEntry", entry);
        this.entry = entry;
        this.selected = selected;
        this.filtered = filtered;
        this.searchResult = searchResult;
        this.divider = divider;
    }

    public GroupList.Entry getGroupEntry() {
        return this.entry;
    }

    /** Whether the row is shown dimmed: filtered out by the search, or not callable. */
    public boolean getDimmed() {
        return this.filtered;
    }

    /**
     * filtered is the only mutable flag; since equals and hashCode read it, changing it changes
     * the item's equality and hash.
     */
    public void setDimmed(boolean dimmed) {
        this.filtered = dimmed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatGroupItem)) {
            return false;
        }
        ChatGroupItem chatGroupItem = (ChatGroupItem) obj;
        // Two items for the same entry differ when any flag differs, for example one dimmed and
        // one not.
        return Checks.areEqual(this.entry, chatGroupItem.entry) && this.selected == chatGroupItem.selected && this.filtered == chatGroupItem.filtered && this.searchResult == chatGroupItem.searchResult && this.divider == chatGroupItem.divider;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals, each step multiplying by 31, so equal items hash
        // alike.
        int result = this.entry.hashCode() * 31;
        result = HashUtil.hashBoolean(this.selected, result, 31);
        result = HashUtil.hashBoolean(this.filtered, result, 31);
        result = HashUtil.hashBoolean(this.searchResult, result, 31);
        return Boolean.hashCode(this.divider) + result;
    }

    @Override
    public String toString() {
        // filtered prints under the isFilteredOut label.
        boolean filtered = this.filtered;
        StringBuilder builder = new StringBuilder("ESChatGroup(groupEntry=");
        builder.append(this.entry);
        builder.append(", isSelected=");
        LogHelper.appendBools(builder, this.selected, ", isFilteredOut=", filtered, ", isSearchResult=");
        return builder.append(this.searchResult).append(", isDivider=").append(this.divider).append(")").toString();
    }
}
