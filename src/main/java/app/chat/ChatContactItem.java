/*
 * Holds one contact-list row: a contact entry plus selected, filtered, search-result and divider
 * flags, with value equality over all five. selected and filtered are mutable, and copy gives an
 * item with a cloned entry and the same flags.
 */
package app.chat;

import app.text.Checks;
import app.util.HashUtil;

import com.milalia.eptt.core.common.ContactList;

public final class ChatContactItem {
    public final ContactList.Entry entry;
    public boolean selected;
    public boolean filtered;
    public final boolean searchResult;
    public final boolean divider;

    /**
     * No null check here, but hashCode and copy dereference entry.
     */
    public ChatContactItem(ContactList.Entry entry, boolean selected, boolean filtered, boolean searchResult, boolean divider) {
        this.entry = entry;
        this.selected = selected;
        this.filtered = filtered;
        this.searchResult = searchResult;
        this.divider = divider;
    }

    // The names ContactListAdapter.kt reads the same fields under.
    public ContactList.Entry getContactEntry() {
        return entry;
    }

    public boolean getHighlighted() {
        return filtered;
    }

    public boolean isSearchResult() {
        return searchResult;
    }

    public boolean isDivider() {
        return divider;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public ChatContactItem(ContactList.Entry entry, boolean searchResult, boolean divider, int mask) {
        // Bit 8 clears searchResult and bit 16 clears divider, and selected and filtered always
        // start false. Example: mask 24 gives a plain row with every flag false.
        this(entry, false, false, (mask & 8) != 0 ? false : searchResult, (mask & 16) != 0 ? false : divider);
    }

    public final ChatContactItem copy() {
        // The copy holds the object entry.clone() returns, checked non-null, rather than the
        // original entry; flags are copied as they are.
        ContactList.Entry entryClone = this.entry.clone();
        Checks.checkNotNullExpressionValue("clone(...)", entryClone);
        return new ChatContactItem(entryClone, this.selected, this.filtered, this.searchResult, this.divider);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatContactItem)) {
            return false;
        }
        ChatContactItem chatContactItem = (ChatContactItem) obj;
        // Equal only when entry and all four flags match, so toggling selected or filtered changes
        // equality and the hash.
        return Checks.areEqual(this.entry, chatContactItem.entry) && this.selected == chatContactItem.selected && this.filtered == chatContactItem.filtered && this.searchResult == chatContactItem.searchResult && this.divider == chatContactItem.divider;
    }

    @Override
    public int hashCode() {
        int result = this.entry.hashCode() * 31;
        result = HashUtil.hashBoolean(this.selected, result, 31);
        result = HashUtil.hashBoolean(this.filtered, result, 31);
        result = HashUtil.hashBoolean(this.searchResult, result, 31);
        return Boolean.hashCode(this.divider) + result;
    }

    @Override
    public String toString() {
        ContactList.Entry entry = this.entry;
        boolean selected = this.selected;
        boolean filtered = this.filtered;
        // filtered prints as isFilteredOut.
        return "ESChatContact(contactEntry=" + entry + ", isSelected=" + selected + ", isFilteredOut=" + filtered + ", isSearchResult=" + this.searchResult + ", isDivider=" + this.divider + ")";
    }

    // The names the touch contact list (ContactListFragment) reads and sets the flag under.
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
