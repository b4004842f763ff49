/*
 * Maps message receivers and participants to contact-list entries and decides whether a set of
 * receivers points at a remote conversation. Lookups go through the injected ContactListUseCase,
 * while the remote check reads the bound service's message cache through ServiceBindingManager and
 * asks its database for a context id. Each call builds fresh lists or arrays; the resolver keeps
 * no state besides the use case.
 */
package app.messaging;

import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.MessageReceiver;
import com.milalia.eptt.core.common.Participant;

import app.injection.ServiceBindingManager;
import app.messagedb.MessageDatabase;
import app.text.Checks;
import com.milalia.eptt.android.service.MessageCache;
import com.milalia.eptt.android.service.ServiceBinder;

import java.util.ArrayList;

public final class ContactResolver implements ContactLookup {

    public final ContactListUseCase contactListUseCase;

    /**
     * The use case is required and is the only source of contact entries for both resolve methods.
     */
    public ContactResolver(ContactListUseCase contListUsc) {
        Checks.checkNotNullParam("contListUsc", contListUsc);
        this.contactListUseCase = contListUsc;
    }

    /**
     * Unwraps each UI receiver to its MessageReceiver, keeping input order; the zero-length array
     * passed to toArray makes it allocate one of the right size.
     */
    public MessageReceiver[] toReceivers(UiMessageReceiver[] receivers) {
        ArrayList txReceivers = new ArrayList<>();
        for (UiMessageReceiver rx : receivers) {
            txReceivers.add(rx.messageReceiver);
        }
        return (MessageReceiver[]) txReceivers.toArray(new MessageReceiver[0]);
    }


    /**
     * Participants with no contact entry are dropped, so the list can be shorter than the input,
     * and an empty array yields an empty list.
     */
    public ArrayList resolveParticipants(Participant[] messRx) {
        Checks.checkNotNullParam("messRx", messRx);

        ArrayList participants = new ArrayList<>();

        for (Participant rx : messRx) {
            ContactList.Entry userEntry = this.contactListUseCase.getContactEntry(rx.userId);
            if (userEntry != null) {
                participants.add(userEntry);
            }
        }
        return participants;
    }

    public ArrayList resolveReceivers(MessageReceiver[] messRx) {
        Checks.checkNotNullParam("messRx", messRx);

        ArrayList registeredReceivers = new ArrayList<>();

        for (MessageReceiver rx : messRx) {
            // Same filtering as resolveParticipants, but keyed on each receiver's uid.
            ContactList.Entry userEntry = this.contactListUseCase.getContactEntry(rx.uid);
            if (userEntry != null) {
                registeredReceivers.add(userEntry);
            }
        }
        return registeredReceivers;
    }

    /**
     * For receivers that include a remote one (not in the contact list): localRemoteCxt when this
     * phone already keeps the conversation of the local user with them, remoteCxt when it does not
     * (the thread is only known from the server's messages). Both false for no remote receiver or
     * no bound service.
     */
    @Override
    public RemoteContextThread isRemoteThreadCXT(UiMessageReceiver[] messageSenders) {
        // Any receiver flagged isRemote makes the set remote; a null array leaves this false and
        // so ends in the (false, false) result below, which also keeps the later loop from seeing
        // null.
        boolean remote = false;
        if (messageSenders != null) {
            for (UiMessageReceiver rx : messageSenders) {
                remote = remote || rx.isRemote;
            }
        }
        MessageCache messgCache = null;
        if (remote && ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null && binder.service.coreManager != null) {
                messgCache = binder.service.coreManager.messageManager;
            }
        }
        if (messgCache == null) {
            return new RemoteContextThread(false, false);
        }
        // The id set holds the local user first, when known, then each receiver uid once; for
        // local 7 and receivers 9, 7, 12 it becomes {7, 9, 12}.
        ArrayList<Integer> uids = new ArrayList<>();
        if (messgCache.localParticipant != null) {
            uids.add(messgCache.localParticipant.uid);
        }
        for (UiMessageReceiver rx : messageSenders) {
            if (!uids.contains(rx.messageReceiver.uid)) {
                uids.add(rx.messageReceiver.uid);
            }
        }
        int[] ids = new int[uids.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = uids.get(i);
        }
        long contextId = messgCache.database.getContextIdFor(MessageDatabase.contextKey(ids));
        return new RemoteContextThread(contextId < 0, contextId >= 0);
    }

}
