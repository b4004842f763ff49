/*
 * Keeps a cached snapshot of the current call. updateCallState replaces callState with a copy of
 * the incoming CallData that keeps the previous drop reason and canceled flag, then refreshes
 * participants and activeCallId. When a call object is present, participants come from it, minus
 * the shared selfUserId. Otherwise they come from the CallData's participant list (also minus
 * selfUserId) or from its contacts. getActiveParticipant reads this cache afterwards. amrState is
 * separate shared state for the voice message flow.
 */
package app.network;

import util.CallUtils;
import app.chat.CallData;
import app.util2.ContactMapper;
import app.text.Checks;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CallCacheUpdater {
    /**
     * Replaced by a new CallData on every updateCallState call. Only callType is later overwritten
     * in place on that new object.
     */
    public CallData callState;
    /**
     * The group id of the call being spoken in, or -1. It changes only when the incoming call is
     * speaking and otherwise keeps its earlier value.
     */
    public int activeCallId;
    public ArrayList participants;
    /**
     * Static, so it is shared by every instance. Participants with this id are left out of the
     * call-derived and listed participants. It starts at 0 and may be null, which the call-less
     * branch checks before using it.
     */
    public static Integer selfUserId = 0;
    public final ContactListUseCase contactListUseCase;

    public CallCacheUpdater(ContactListUseCase contactListUseCase) {
        Checks.checkNotNullParameter("contactListUseCase", contactListUseCase);
        this.contactListUseCase = contactListUseCase;
        this.callState = new CallData(false, 0, 0, false, false, false, null, null, null, false, null, false, -1, 2048);
        this.activeCallId = -1;
        this.participants = new ArrayList();
    }

    public final Participant getActiveParticipant() {
        // Only call type 1 has an active participant, which is the first cached one. Any other
        // type, or an empty list, gives null.
        if (this.callState.callType == 1 && (!this.participants.isEmpty())) {
            return (Participant) this.participants.get(0);
        }
        return null;
    }

    public final void updateCallState(CallData callData) {
        CallData previousState = this.callState;
        boolean emergency = CallUtils.isEmergency(callData.reason, callData.call);
        // Speaking is false whenever there is no call object, because the null check comes first.
        boolean speaking = callData.call != null && callData.call.isSpeaking();
        // Drop reason and canceled come from the previous snapshot. Every other field comes from
        // the incoming data, and emergency and speaking are derived from its reason and call.
        this.callState = new CallData(callData.byMe, callData.reason, previousState.dropReason, emergency, false, speaking, callData.contacts, callData.group, callData.participantsArray, callData.isMobileOriginated, callData.call, previousState.canceled, callData.callType);
        EmergencyCall emergencyCall = callData.call;
        if (emergencyCall != null) {
            int newState = callData.callType;
            // Call types other than 0 and 1 are replaced by the call object's own state. For
            // example, incoming type 2 with a call whose getState returns 1 is cached as 1.
            if (newState != 0 && newState != 1) {
                this.callState.callType = emergencyCall.getState();
            }
            emergencyCall.getLevel();
            emergencyCall.isHeld();
            Participant originator = emergencyCall.getOriginator();
            new Participant(originator);
            if (speaking) {
                com.milalia.eptt.core.common.List.Entry groupEntry = emergencyCall.getGroupEntry();
                // Speaking in a call that has no group entry resets the id to -1.
                this.activeCallId = groupEntry != null ? groupEntry.id : -1;
            }
            Participant[] currentParticipants = emergencyCall.getParticipants();
            // A null or empty participant array from the call leaves the previously cached list in
            // place.
            if (currentParticipants != null && currentParticipants.length != 0) {
                Participant[] participants = emergencyCall.getParticipants();
                if (participants != null) {
                    participants = Arrays.copyOf(participants, participants.length);
                    Checks.checkNotNullExpressionValue("copyOf(...)", participants);
                    ArrayList arrayList = new ArrayList();
                    // Everyone except the local user
                    for (Participant member : participants) {
                        // Members are compared to selfUserId by user id. For example, with
                        // selfUserId 7, members 7, 12 and 15 leave a list of 12 and 15.
                        if (!Checks.areEqual(member != null ? Integer.valueOf(member.userId) : null, selfUserId)) {
                            arrayList.add(member);
                        }
                    }
                    // The filtered members replace the cached list as a whole.
                    this.participants = new ArrayList(arrayList);
                } else {
                    this.participants = new ArrayList();
                }
            }
        } else {
            Debugger.w("CEUSC", "initCallCachedCall null call object");
        }
        // This branch is taken only when the incoming CallData had no call object, since
        // callState.call was copied from it.
        if (this.callState.call == null) {
            if (selfUserId != null) {
                int userId = selfUserId.intValue();
                ContactListUseCase contactListUseCase = this.contactListUseCase;
                ContactList.Entry contactEntry = contactListUseCase.getContactEntry(userId);
                if (contactEntry != null) {
                    ContactMapper.toParticipant(contactEntry);
                }
            }
            int currentState = this.callState.callType;
            if (currentState != 0 && currentState != 1) {
                // With no call object to ask, call types other than 0 and 1 fall back to 0.
                this.callState.callType = 0;
            }
            Collection collection = this.callState.contacts;
            if (speaking) {
                GroupList.Entry entry = this.callState.group;
                if (entry != null) {
                    this.activeCallId = entry.id;
                    return;
                }
            }
            // A non-empty participant list is used only when contacts are null or empty. Each
            // entry other than selfUserId is appended to the current cached list as a new
            // Participant carrying just the user id.
            if (speaking || (this.callState.participantsArray != null && !this.callState.participantsArray.isEmpty())) {
                if (speaking || (collection != null && !collection.isEmpty()) || this.callState.participantsArray == null) {
                    return;
                }
                for (Participant listed : (List<Participant>) this.callState.participantsArray) {
                    if (selfUserId == null || listed.userId != selfUserId.intValue()) {
                        Participant copy = new Participant();
                        copy.userId = listed.userId;
                        this.participants.add(copy);
                        this.contactListUseCase.getContactEntry(listed.userId);
                    }
                }
                return;
            }
            // With no participant list, participants are rebuilt from contacts.
            Iterable iterable = this.callState.contacts;
            // Reached when the participant list is null or empty. Non-null contacts replace the
            // cached list with one participant per contact, with no selfUserId filter. Null
            // contacts keep the old list.
            if (iterable != null) {
                this.participants = new ArrayList();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    this.participants.add(ContactMapper.toParticipant((ContactList.Entry) it.next()));
                }
            }
        }
    }

    /**
     * The AMR (emergency voice message) flow's latest step, null until one is set; the call-end
     * handler sends AmrCallEnded only while this holds AmrInCall.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow<amr.AmrCommand> amrState =
            kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
}
