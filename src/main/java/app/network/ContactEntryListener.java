package app.network;

import com.milalia.eptt.core.common.ContactList;

/**
 * Callback fed by ContactSelectionTracker when the selected contact changes.
 */
public interface ContactEntryListener {
    /**
     * called when selection changes from
     * <ul>
     *     <ol>null to non-null selection.
     *     <ol>non-null to null selection
     *     <ol>selection of one non-null to another.
     * </ul>
     */
    void onContactSelected(ContactList.Entry entry);
}
