package app.messaging;

import com.milalia.eptt.core.common.MessageReceiver;
import com.milalia.eptt.core.common.Participant;

import java.util.ArrayList;

/**
 * Maps message receivers and call participants to contact list entries; ContactResolver
 * implements it.
 */
public interface ResolverContract {
    MessageReceiver[] toReceivers(UiMessageReceiver[] receivers);

    /** The contact entries of the participants that have one, in order. */
    ArrayList resolveParticipants(Participant[] messRx);

    /** The contact entries of the receivers that have one, in order. */
    ArrayList resolveReceivers(MessageReceiver[] messRx);
}
