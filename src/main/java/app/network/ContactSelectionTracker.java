/*
 * Tracks the contact selected in a list and reports changes to one optional listener. Non-null
 * contact entries are forwarded and remembered; a later null entry forwards the remembered contact
 * once and then forgets it.
 */
package app.network;


import app.text.Checks;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.List;

// responsible for determining contacts selection
public final class ContactSelectionTracker implements ListEntryListener {
    public final DefaultCalleeUseCase calleeUseCase;

    /**
     * Optional; when null, selection changes still update currentEntry but nobody is told.
     */
    public ContactEntryListener listener;

    /**
     * Last non-null contact reported; null until one arrives and again after a null entry clears
     * it.
     */
    public ContactList.Entry currentEntry;

    @Override
    public final void onListEntryChanged(List.Entry entry) {
        // Non-null entries of any other list type are ignored entirely; only null falls through to
        // the clearing step below.
        if (entry instanceof ContactList.Entry) {
            ContactList.Entry contactEntry = (ContactList.Entry) entry;
            if (contactEntry != null) {
                ContactEntryListener listenerOrNull = this.listener;
                if (listenerOrNull != null) {
                    // a non-null entry is reported right away
                    listenerOrNull.onContactSelected(contactEntry);
                }
                this.currentEntry = contactEntry;
            }
        }

        ContactList.Entry dpadEntry = this.currentEntry;
        if (dpadEntry != null && entry == null) {
            // a null entry reports the previously selected contact and clears it
            ContactEntryListener listenerNotNull = this.listener;
            if (listenerNotNull != null) {
                listenerNotNull.onContactSelected(dpadEntry);
            }
            this.currentEntry = null;
        }
    }

    public ContactSelectionTracker(DefaultCalleeUseCase defaultCalleeUseCase) {
        Checks.checkNotNullParameter("defaultCalleeUseCase", defaultCalleeUseCase);
        this.calleeUseCase = defaultCalleeUseCase;
    }
}
