package app.messaging;

import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.MessageReceiver;
import com.milalia.eptt.core.common.Participant;

import app.text.Checks;

import java.util.ArrayList;

/**
 * Maps message receivers and participants to contact list entries through the use case.
 */
public final class ContactResolver implements ResolverContract {

    public final ContactListUseCase contactListUseCase;

    public ContactResolver(ContactListUseCase contListUsc) {
        Checks.checkNotNullParam("contListUsc", contListUsc);
        this.contactListUseCase = contListUsc;
    }

    /**
     * The array argument is not null-checked; a null array or null element throws
     * NullPointerException. Output keeps input order and length.
     */
    public MessageReceiver[] toReceivers(UiMessageReceiver[] receivers) {
        ArrayList txReceivers = new ArrayList<>();
        for (UiMessageReceiver rx : receivers) {
            txReceivers.add(rx.messageReceiver);
        }
        return (MessageReceiver[]) txReceivers.toArray(new MessageReceiver[0]);
    }


    /**
     * Participants with no contact entry are dropped, so the result can be shorter than the input,
     * or empty.
     */
    public ArrayList resolveParticipants(Participant[] messRx) {
        Checks.checkNotNullParam("messRx", messRx);

        ArrayList participants = new ArrayList<>();

        for (Participant rx : messRx) {
            // One lookup per participant; duplicate user ids give duplicate entries in the result.
            ContactList.Entry userEntry = this.contactListUseCase.getContactEntry(rx.userId);
            if (userEntry != null) {
                participants.add(userEntry);
            }
        }
        return participants;
    }

    /**
     * Same rule as resolveParticipants, keyed by uid: unknown receivers are skipped and duplicates
     * kept.
     */
    public ArrayList resolveReceivers(MessageReceiver[] messRx) {
        Checks.checkNotNullParam("messRx", messRx);

        ArrayList registeredReceivers = new ArrayList<>();

        for (MessageReceiver rx : messRx) {
            ContactList.Entry userEntry = this.contactListUseCase.getContactEntry(rx.uid);
            if (userEntry != null) {
                registeredReceivers.add(userEntry);
            }
        }
        return registeredReceivers;
    }

}
