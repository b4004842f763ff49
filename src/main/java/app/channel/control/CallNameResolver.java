/*
 * Works out the name shown for an emergency call. A speaking call shows its group entry name. When
 * the entry's external alias is non-empty, "::" and that alias are appended. Otherwise the
 * resolver picks the remote participant and names them from the core service's contact list, then
 * from the use case's contact items, then from the participant itself. If the service is not
 * bound, or its binder or core manager is missing, the result stays the empty string.
 */
package app.channel.control;

import app.chat.ChatContactItem;
import app.strings.StringConcat;
import app.util.HashUtil;
import app.injection.ServiceBindingManager;
import app.text.NullChecks;

import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.Participant;

public final class CallNameResolver {
    public final ContactListUseCase contactListUseCase;

    public CallNameResolver(ContactListUseCase contactListUseCase) {
        NullChecks.checkParameterNotNull("contactListUseCase", contactListUseCase);
        this.contactListUseCase = contactListUseCase;
    }

    public final String resolveDisplayName(EmergencyCall call) {
        NullChecks.checkParameterNotNull("call", call);

        // This is the fallback returned when no branch below yields a name, so the method never
        // returns null.
        String entryName = "";

        if (call.isSpeaking()) {
            GroupList.Entry cached = call.getGroupEntry();
            String externalAlias = cached != null ? cached.externalAlias : null;
            // An alias "North" gives the suffix "::North"; a null or empty alias gives no suffix
            // at all.
            String suffix = (externalAlias != null && externalAlias.length() != 0)
                    ? StringConcat.concat("::", externalAlias)
                    : "";
            // Without a cached group entry, a speaking call resolves to "".
            if (cached != null) {
                entryName = HashUtil.withSuffix(cached.getName(), suffix);
            }
        }
        else {
            String displayName = null;
            // Each link from binding to core manager is checked in turn. A break anywhere leaves
            // displayName null, so the call resolves to "".
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager svcMgr = binder.service.coreManager;
                    if (svcMgr != null) {
                        Participant participant;
                        Participant[] participants = call.getParticipants();
                        if (participants != null) {
                            // In a two-party call the other side is the participant that is not this user.
                            if (participants.length == 2) {
                                int idx = 0;
                                int len = participants.length;
                                while (true) {
                                    if (idx >= len) {
                                        participant = null;
                                        break;
                                    }
                                    Participant item = participants[idx];
                                    int uid = item.userId;
                                    // The own user id is read from the configuration on every
                                    // pass, and -1 is used when there is no configuration.
                                    // Example: participants with ids 5 and 9 and an own id of 5
                                    // pick 9.
                                    Configuration config = svcMgr.getConfiguration();
                                    if (uid != (config != null ? config.userId : -1)) {
                                        participant = item;
                                        break;
                                    }
                                    idx++;
                                }
                            }
                            else {
                                participant = call.getOriginator();
                            }
                            // When both participants carry the own user id, the originator is used
                            // instead.
                            if (participant == null) {
                                participant = call.getOriginator();
                            }
                        }
                        else {
                            // Any participant count other than two, or a missing array, falls back
                            // to the originator.
                            participant = call.getOriginator();
                        }

                        String resolved = null;
                        if (participant != null) {
                            int userId = participant.userId;
                            ContactList contactList = svcMgr.contactList;
                            ContactList.Entry contactEntry = null;
                            if (contactList != null) {
                                contactEntry = contactList.getEntryByUid(userId);
                            }
                            if (contactEntry != null) {
                                resolved = ParticipantNames.formatContactEntry(contactEntry, false);
                            }
                            // Names are looked up in order: the core service's contact list by
                            // user id, then a linear scan of the use case's contact items matching
                            // entry.id, then the participant's own formatting. Each step runs only
                            // when the one before gave null.
                            if (resolved == null) {
                                Iterable items = this.contactListUseCase.contactItems;
                                Object match = null;
                                for (Object item : items) {
                                    ChatContactItem contact = (ChatContactItem) item;
                                    if (participant.userId == contact.entry.id) {
                                        match = (ChatContactItem) item;
                                        break;
                                    }
                                }
                                resolved = match != null ? ParticipantNames.formatContactEntry(((ChatContactItem) match).entry, false) : null;
                                if (resolved == null) {
                                    resolved = ParticipantNames.formatParticipant(participant);
                                }
                            }
                        }
                        else {
                            // A call with no participant at all resolves to "".
                            resolved = "";
                        }
                        displayName = resolved;
                    }
                }
            }
            // A null name leaves the empty default in place.
            entryName = displayName != null ? displayName : entryName;
        }

        return entryName;
    }
}
