/*
 * Mutable selection state of the four map-context buttons, one ButtonStateEnum each.
 * selectForContext rewrites all four so that exactly one is ENABLED and the rest DISABLED. equals
 * and hashCode read the current field values, so an instance stored in a hash-based collection and
 * then changed is no longer found under its old hash.
 */
package app.map.state;

import app.text.Checks;

import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.viewmodel.ButtonStateEnum;

// Context Side nav
public final class ContextsStateEvent {

    /**
     * These fields are public and not final, so selectForContext and outside code can reassign
     * them. hashCode dereferences all four, so none may be set to null.
     */
    public ButtonStateEnum contacts;
    public ButtonStateEnum currentSelectedTxCall;
    public ButtonStateEnum allContacts;
    public ButtonStateEnum group;

    /**
     * The parameter order (allContacts, currentSelectedTxCall, contacts, group) differs from the
     * field declaration order, so callers must follow this signature.
     */
    public ContextsStateEvent(ButtonStateEnum allContacts, ButtonStateEnum currentSelectedTxCall, ButtonStateEnum contacts, ButtonStateEnum group) {
        Checks.requireParam("allContacts", allContacts);
        Checks.requireParam("currentSelectedTxCall", currentSelectedTxCall);
        Checks.requireParam("contacts", contacts);
        Checks.requireParam("group", group);
        this.allContacts = allContacts;
        this.currentSelectedTxCall = currentSelectedTxCall;
        this.contacts = contacts;
        this.group = group;
    }

    /**
     * Clearing all four first ensures no earlier ENABLED value survives. Example:
     * selectForContext(GROUP) leaves group ENABLED and allContacts, currentSelectedTxCall and
     * contacts DISABLED.
     */
    public final void selectForContext(MapContextEnum context) {
        ButtonStateEnum disabled = ButtonStateEnum.DISABLED;
        this.allContacts = disabled;
        this.currentSelectedTxCall = disabled;
        this.contacts = disabled;
        this.group = disabled;
        // Null is handled before the switch because switching on a null enum throws
        // NullPointerException. It selects allContacts, the same result as the default branch.
        if (context == null) {
            this.allContacts = ButtonStateEnum.ENABLED;
            return;
        }

        switch (context) {
            case CURRENT_SELECTED_TX_CALL: this.currentSelectedTxCall = ButtonStateEnum.ENABLED; break;
            case CONTACTS: contacts = ButtonStateEnum.ENABLED; break;
            case GROUP: this.group = ButtonStateEnum.ENABLED; break;
            // Reached for ALL_CONTACTS and for any other enum value not listed above.
            default:
                this.allContacts = ButtonStateEnum.ENABLED;
        }
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ContextsStateEvent)) {
            return false;
        }
        ContextsStateEvent contextsStateEvent = (ContextsStateEvent) object;
        if (this.allContacts != contextsStateEvent.allContacts) {
            return false;
        }
        if (this.currentSelectedTxCall != contextsStateEvent.currentSelectedTxCall) {
            return false;
        }
        if (this.contacts != contextsStateEvent.contacts) {
            return false;
        }
        if (this.group != contextsStateEvent.group) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Polynomial hash in constructor order: ((allContacts*31 + currentSelectedTxCall)*31 +
        // contacts)*31 + group, with int overflow simply wrapping around.
        return this.group.hashCode() + ((this.contacts.hashCode() + ((this.currentSelectedTxCall.hashCode() + (this.allContacts.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        ButtonStateEnum allContactsState = this.allContacts;
        ButtonStateEnum currentSelectedTxCallState = this.currentSelectedTxCall;
        ButtonStateEnum contactsState = this.contacts;
        ButtonStateEnum groupState = this.group;
        StringBuilder sb = new StringBuilder("ContextsStateEvent(allContacts=");
        sb.append(allContactsState);
        sb.append(", currentSelectedTxCall=");
        sb.append(currentSelectedTxCallState);
        sb.append(", contacts=");
        sb.append(contactsState);
        sb.append(", group=");
        sb.append(groupState);
        sb.append(")");
        return sb.toString();
    }
}
