package app.network;

import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ListRequestDispatcher;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import app.contacts.AddMembersToGroupCommand;
import app.contacts.ContactListChecker;
import com.milalia.eptt.core.common.ListManagementResponse;
import com.milalia.eptt.jcommon.Debugger;

/**
 * The list-management use case: changes to the user's channel list go to the list manager of the
 * bound service.
 */
public final class DeliveryStatusUpdate implements ListManagementUseCase {

    public DeliveryStatusUpdate() {
    }

    /** Adds the contact to the channel list as a list-management entry. */
    @Override
    public final void addContactToChannelList(ContactList.Entry contact) {
        ListManagementResponse.LmEntry entry = new ListManagementResponse.LmEntry();
        entry.id = contact.id;
        entry.name = contact.username;
        entry.first = contact.firstName;
        entry.last = contact.lastName;
        ListRequestDispatcher requests = requests();
        if (requests == null) {
            Debugger.w("LMUC", "addContactToChannelList: no service id=" + contact.id);
            return;
        }
        requests.notifyLmEntry(entry);
    }

    private static ListRequestDispatcher requests() {
        if (!ServiceBindingManager.bound) {
            return null;
        }
        ServiceBinder binder = ServiceBindingManager.binder;
        CoreServiceManager cm = binder != null ? binder.service.coreManager : null;
        return cm != null ? cm.chatManager : null;
    }

    /**
     * Queues the members' addition on the list manager; without one, status 17 goes to the
     * fallback listener as for the dispatcher's other requests.
     */
    @Override
    public final void addMembersToGroup(ContactList.Entry[] members, GroupList.Entry group) {
        ListRequestDispatcher requests = requests();
        if (requests == null) {
            Debugger.w("LMUC", "addMembersToGroup: no service group=" + group.id);
            return;
        }
        ContactListChecker listManager = requests.service.coreClient.listManager;
        if (listManager != null) {
            listManager.controller.enqueue(new AddMembersToGroupCommand(listManager, group, members));
        } else {
            requests.fallbackListener.onFailure(17, null);
        }
    }
}
