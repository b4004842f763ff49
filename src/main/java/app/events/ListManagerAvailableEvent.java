/*
 * ESChatEvent handing out a ListRequestDispatcher under the name listManager. Equality goes
 * through Checks.isEqual on that field, and hashCode delegates to the dispatcher's own hash.
 * toString labels it lm.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.service.ListRequestDispatcher;

public final class ListManagerAvailableEvent extends ESChatEvent {
    public final ListRequestDispatcher listManager;

    public ListManagerAvailableEvent(ListRequestDispatcher listManager) {
        super(null);
        // The dispatcher is stored as passed, with no requireParam check like the one the
        // emergency events make.
        this.listManager = listManager;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ListManagerAvailableEvent))
            return false;
        ListManagerAvailableEvent other = (ListManagerAvailableEvent) obj;
        if (!Checks.isEqual(this.listManager, other.listManager))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.listManager.hashCode();
    }

    public String toString() {
        return "ListManagerAvailable(" + "lm=" + this.listManager + ")";
    }
}
