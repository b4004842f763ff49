/*
 * Answers questions about the current calls, and starts or selects calls, by reaching the call
 * manager through the bound service. The static helpers follow one chain:
 * ServiceBindingManager.bound, then its binder, then that binder's service core manager. When any
 * link is absent they quietly do nothing or return null, false or 0, so callers cannot tell "no
 * service" from "no calls". Most queries fetch a fresh array through getCalls and scan it, so each
 * answer reflects the call list at that moment. The instance methods add the configured user id
 * and the default callee on top of these static helpers.
 */
package app.network;

import app.injection.ServiceBindingManager;

import kotlin.collections.ArraysKt;
import app.call2.CallManager;
import app.call2.AdhocCallByEntries;
import app.call2.SelectGroupTask;
import app.text.Checks;
import app.util2.ContactMapper;
import kotlin.jvm.functions.Function1;
import app.voice.LogHelper;
import kotlin.Unit;

import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.HashSet;

public final class CallUseCase {

    public final DefaultCalleeUseCase defaultCallee;
    /**
     * Supplies the local user's id, which is used to leave this user out when counting the other
     * parties of a call.
     */
    public final ConfigurationUseCase commonUseCase;

    public CallUseCase(DefaultCalleeUseCase defaultCallee,
                       ConfigurationUseCase commonUseCase) {
        super();
        Checks.checkParameter("defaultCallee", defaultCallee);
        Checks.checkParameter("commonUseCase", commonUseCase);
        this.defaultCallee = defaultCallee;
        this.commonUseCase = commonUseCase;
    }

    /**
     * Returns the call manager's active-call array, or null when the service is unbound, has no
     * binder or has no core manager. getActiveCalls may itself yield null, and every caller in
     * this class handles both nulls as "no calls".
     */
    public static EmergencyCall[] getCalls() {
        EmergencyCall[] calls = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder b = ServiceBindingManager.binder;
            if (b != null) {
                CoreServiceManager sm = b.service.coreManager;
                if (sm != null) {
                    calls = sm.callManager.getActiveCalls();
                }
            }
        }
        return calls;
    }


    /**
     * Picks the first call in manager order whose isSpeaking() is false. For example, calls [A
     * speaking, B not, C not] give B. A list where every call reports speaking gives null, the
     * same as an empty or missing list.
     */
    public static EmergencyCall getActiveCall() {
        EmergencyCall out = null;
        EmergencyCall[] calls = getCalls();
        if (calls != null) {
            for (EmergencyCall call : calls) {
                if (!call.isSpeaking()) {
                    out = call;
                    break;
                }
            }
        }
        return out;
    }

    /**
     * Linear scan for the first call whose id equals the argument; null when nothing matches or no
     * call list is available.
     */
    public static EmergencyCall getCallById(int id) {
        EmergencyCall out = null;
        EmergencyCall[] calls = getCalls();
        if (calls != null) {
            for (EmergencyCall call : calls) {
                if (call.getId() == id) {
                    out = call;
                    break;
                }
            }
        }
        return out;
    }

    public static EmergencyCall getFirstCall() {
        EmergencyCall[] calls = getCalls();
        if (calls != null) {
            // firstOrNull covers the empty array and the outer check covers a missing one, so both
            // give null.
            return ArraysKt.firstOrNull(calls);
        } else {
            return null;
        }
    }

    public static int getCallCount() {
        EmergencyCall[] calls = getCalls();
        // Zero stands for both an unreachable service and an empty call list.
        return calls != null ? calls.length : 0;
    }

    /**
     * True while the call manager holds at least one call.
     */
    public static boolean isInCall() {
        return getCallCount() > 0;
    }

    /**
     * The Boolean stays null whenever the service chain is incomplete, and the final unboxing maps
     * that null to false, so "speaker off" and "no service" look the same.
     */
    public static boolean isSpeakerphoneOn() {
        Boolean status = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder b = ServiceBindingManager.binder;
            if (b != null) {
                CoreServiceManager sm = b.service.coreManager;
                if (sm != null) {
                    status = sm.callManager.isSpeakerphoneOn();
                }
            }
        }
        return status != null ? status : false;
    }

    /**
     * Uses the same null-to-false fallback as isSpeakerphoneOn, applied to the call manager's
     * recording flag.
     */
    public static boolean isRecordingActive() {
        Boolean status = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder b = ServiceBindingManager.binder;
            if (b != null) {
                CoreServiceManager sm = b.service.coreManager;
                if (sm != null) {
                    status = sm.callManager.isRecordingActive() ;
                }
            }
        }
        return status != null ? status : false;
    }

    /**
     * Returns true when any current call reports isRecording(). The first loop only feeds the log
     * line, where null means no call list was available; the returned value comes from the second
     * scan.
     */
    public static boolean isEmergencyCallActive()
    {
        Boolean isEmergencyCallCurrent = null;
        EmergencyCall[] calls = getCalls();
        if (calls != null) {
            isEmergencyCallCurrent = false;
            for (EmergencyCall c : calls) {
                if (c.isRecording()) {
                    isEmergencyCallCurrent = true;
                    break;
                }
            }
        }
        Debugger.i("CMUC", "isEmergencyCall:emy call status " + isEmergencyCallCurrent);
        boolean out = false;
        // The array is fetched again, so the returned result reflects the list at this point even
        // if it changed after the logged scan.
        EmergencyCall[] emergencyCalls = getCalls();

        if (emergencyCalls != null) {
            for (EmergencyCall c : emergencyCalls) {
                if (c.isRecording()) {
                    out = true;
                    break;
                }
            }
        }
        return out;
    }

    /**
     * Entry is either a Contact or a Group
     */
    public static boolean isCallingEntry(List.Entry entry)
    {
        Checks.checkParameter("entry", entry);
        boolean out = false;
        // Group entries match any call whose group entry has the same id, whether or not that call
        // is speaking.
        if (entry instanceof GroupList.Entry) {
            EmergencyCall[] calls = getCalls();
            EmergencyCall c = null;
            if (calls != null) {
                for (EmergencyCall call : calls) {
                    List.Entry e = call.getGroupEntry();
                    if (e != null && e.id == entry.id) {
                        c = call;
                        break;
                    }
                }
            }
            out = c != null;
        }
        else if (entry instanceof ContactList.Entry) {
            EmergencyCall[] calls = getCalls();
            EmergencyCall c = null;
            if (calls != null) {
                ArrayList<EmergencyCall> callsL = new ArrayList<>();
                for (EmergencyCall call : calls) {
                    if (!call.isSpeaking()) {
                        callsL.add(call);
                    }
                }
                for (EmergencyCall call : callsL) {
                    Participant p = call.getOriginator();
                    // The originator is tested first and participants are scanned only when it
                    // does not match. After the inner break, the check on c stops the outer loop
                    // as well.
                    if (p != null && p.userId == entry.id) {
                        c = call;
                        break;
                    }
                    else {
                        Participant[] ps = call.getParticipants();
                        if (ps != null) {
                            for (Participant op : ps) {
                                if (op.userId == entry.id) {
                                    c = call;
                                    break;
                                }
                            }
                        }
                        if (c != null) {
                            break;
                        }
                    }
                }
            }
            out = c != null;
        }
        // Entries of any other subtype skip both branches and give false.
        return out;
    }

    /**
     * True as soon as one call reports isDuplex(); false when there is no list or no duplex call.
     */
    public static boolean hasConnectedCall()
    {
        boolean out = false;
        EmergencyCall[] calls = getCalls();

        if (calls != null) {
            for (EmergencyCall call : calls) {
                if (call.isDuplex()) {
                    out = true;
                    break;
                }
            }
        }
        return out;
    }

    /**
     * True when some call's getNumber() equals 2; setSelectedCallRx uses this to refuse changes to
     * the receive selection.
     */
    public static boolean hasActiveTransmission()
    {
        boolean out = false;
        EmergencyCall[] calls = getCalls();

        if (calls != null) {
            for (EmergencyCall call : calls) {
                if (call.getNumber() == 2) {
                    out = true;
                    break;
                }
            }
        }
        return out;
    }

    /**
     * Returns null when the service is unreachable and nothing is queued; Unit only means the task
     * was posted, not that the call started.
     */
    public static Unit startAdhocCall(ContactList.Entry[] entries)
    {
        Checks.checkParameter("entries", entries);
        Unit out = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder b = ServiceBindingManager.binder;
            if (b != null) {
                CoreServiceManager sm = b.service.coreManager;
                if (sm != null) {
                    // Entries are deduplicated by id, keeping the first occurrence and the
                    // original order: ids [5, 7, 5] yield the entries for [5, 7]. HashSet.add
                    // returns false for an id already seen, which skips the repeat.
                    HashSet<Integer> seenIds = new HashSet<>();
                    ArrayList<ContactList.Entry> deduped = new ArrayList<>();

                    for (ContactList.Entry e : entries) {
                        if (seenIds.add(e.id)) {
                            deduped.add(e);
                        }
                    }
                    ContactList.Entry[] dedupedList = deduped.toArray(new ContactList.Entry[0]);

                    // The usernames are collected only for the log line.
                    ArrayList<String> idList = new ArrayList<>(dedupedList.length);
                    for (ContactList.Entry e : dedupedList) {
                        idList.add(e.username);
                    }
                    Debugger.s("CMUC", "originateAdhocCall " + idList);

                    CallManager controller = sm.callManager.callManager;
                    // The call is not placed here. An AdhocCallByEntries task is enqueued on the
                    // controller's callTimerContext, so the caller gets no outcome. An empty
                    // entries array still enqueues a task holding an empty array.
                    controller.callTimerContext.enqueue(new AdhocCallByEntries(controller, dedupedList));
                    out = Unit.INSTANCE;
                }
            }
        }
        return out;
    }

    /**
     * Calls the call manager's startGroupCall directly, with 1 and the contact entry, instead of
     * queueing a task as startGroupCall and startAdhocCall do. Nothing happens when the service
     * chain is incomplete.
     */
    public static void startContactCall(ContactList.Entry contact)
    {
        Checks.checkParameter("contact", contact);
        if (ServiceBindingManager.bound) {
            ServiceBinder b = ServiceBindingManager.binder;
            if (b != null) {
                CoreServiceManager sm = b.service.coreManager;
                if (sm != null) {
                    sm.callManager.startGroupCall(1, contact);
                }
            }
        }
    }

    /**
     * Logs the reason and enqueues a SelectGroupTask for the group with false as its flag. The
     * reason must be non-null while the service is reachable, since String.concat throws on a null
     * argument.
     */
    public static void startGroupCall(GroupList.Entry e ,
                                      String reason)
    {
        Checks.checkParameter("group", e);
        if (ServiceBindingManager.bound) {
            ServiceBinder b = ServiceBindingManager.binder;
            if (b != null) {
                CoreServiceManager sm = b.service.coreManager;
                if (sm != null) {
                    Debugger.i("CMUC", "originateGroupCall ".concat(reason));
                    CallManager controller = sm.callManager.callManager;
                    controller.callTimerContext.enqueue(new SelectGroupTask(controller, e, false));
                }
            }
        }
    }

    /**
     * Invokes the action once per call, in array order, over a list built from the array, and
     * discards each return value. It reads getActiveCalls directly rather than through getCalls,
     * with the same null handling.
     */
    public static void forEachCall(Function1 action) {
        if (ServiceBindingManager.bound) {
            ServiceBinder b = ServiceBindingManager.binder;
            if (b != null) {
                CoreServiceManager sm = b.service.coreManager;
                if (sm != null) {
                    EmergencyCall[] calls = sm.callManager.getActiveCalls();
                    if (calls != null) {
                        for (EmergencyCall call : ArraysKt.toList(calls)) {
                            action.invoke(call);
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the same call both the transmit and the receive selection, in that order, passing
     * false as the receive method's second argument. A null call is forwarded to both methods.
     */
    public static void setSelectedCall(EmergencyCall  callIn) {
        if (ServiceBindingManager.bound) {
            ServiceBinder b = ServiceBindingManager.binder;
            if (b != null) {
                CoreServiceManager sm = b.service.coreManager;
                if (sm != null) {
                    Integer i = callIn != null ? callIn.getId() : null;
                    Debugger.i("CMUC", "setSelectedCall i=" +  i);
                    Integer i2 = callIn != null ? callIn.getId() : null;
                    String t2 = callIn != null ? callIn.getTitle() : null;
                    Debugger.s("CMUC", "setSelectedCall i=" + i2 + ",t=" + t2);
                    sm.callManager.setSelectedTxCall(callIn);
                    sm.callManager.setSelectedRxCall(callIn, false);
                }
            }
        }
    }

    public static void setSelectedCallRx(EmergencyCall  callIn, boolean fromIntent) {
        if (ServiceBindingManager.bound) {
            ServiceBinder b = ServiceBindingManager.binder;
            if (b != null) {
                CoreServiceManager sm = b.service.coreManager;
                if (sm != null) {
                    Integer i = callIn != null ? callIn.getId() : null;
                    Debugger.i("CMUC", "setSelectedCallRX i=" + i);
                    Integer i2 = callIn != null ? callIn.getId() : null;
                    String t2 = callIn != null ? callIn.getTitle() : null;
                    Debugger.s("CMUC", "setSelectedCallRX i=" + i2 +",t=" + t2);

                    // The receive selection changes only when no call reports getNumber() == 2.
                    // Otherwise the request is logged as a warning and dropped, and fromIntent is
                    // unused.
                    if (!hasActiveTransmission()) {
                        sm.callManager.setSelectedRxCall(callIn, fromIntent);
                    } else {
                        Debugger.w("CMUC", "ignore RX select because we are TX");
                    }
                }
            }
        }
    }

    /**
     * Returns the core client manager's result for switching the current channel to the entry, or
     * null when the service chain is incomplete, so callers must tell null apart from false. A
     * null entry is not rejected: it is logged as null and passed on.
     */
    public static Boolean selectGroupForTx(GroupList.Entry e, int fromDetectKey)
    {
        Boolean out = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder b = ServiceBindingManager.binder;
            if (b != null) {
                CoreServiceManager sm = b.service.coreManager;
                if (sm != null) {
                    LogHelper.logInfoStrings("setSelectedGroupTx ", e != null ? e.name : null, "CMUC");
                    out = sm.coreClientManager.setCurrentChannelByEntry(e, fromDetectKey);
                }
            }
        }
        return out;
    }

    /**
     * Returns the call chosen by getActiveCall only when exactly one of its participants has a
     * userId different from the configured user's. Participants [me, 42] give the call; [me, 42,
     * 43] or [me] give null. getUserId() is read again for each participant.
     */
    public final EmergencyCall getSingleOtherParticipantCall()
    {
        EmergencyCall activeCall = getActiveCall();

        if (activeCall != null) {
            Participant[] participants = activeCall.getParticipants();

            if (participants != null) {
                ArrayList<Participant> notMe = new ArrayList<>();
                for (Participant p : participants) {
                    if (p.userId != commonUseCase.getUserId()) {
                        notMe.add(p);
                    }
                }
                if (notMe.size() == 1) {
                    return activeCall;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first participant whose id differs from the local user's. Because the call comes
     * from getSingleOtherParticipantCall, that participant is the only such one.
     */
    public final Participant getOtherParticipant()
    {
        EmergencyCall directCall = getSingleOtherParticipantCall();

        if (directCall != null) {
            Participant[] activeCallParticipants = directCall.getParticipants();
            if (activeCallParticipants != null) {
                for (Participant p : activeCallParticipants) {
                    if (p.userId != commonUseCase.getUserId()) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    public final void originateDefaultCall()
    {
        Debugger.i("CMUC", "originateDefaultCall");

        List.Entry e = DefaultCalleeUseCase.getDefaultCallee();
        // Skips dialing when isCallingEntry reports the default callee as already in a call.
        if (e != null && isCallingEntry(e)) {
            Debugger.i("CMUC", "originateDefaultCallee Ignored making call to default callee");
        }
        else {
            // The callee is read again before the type dispatch, and a null result falls through
            // to the final warning branch.
            e = DefaultCalleeUseCase.getDefaultCallee();
            if (e instanceof ContactList.Entry) {
                // Contacts that ContactMapper.isContactEntry accepts go through startContactCall.
                // Any other contact becomes a one-entry ad hoc call, queued through
                // startAdhocCall.
                if (ContactMapper.isContactEntry((ContactList.Entry) e)) {
                    startContactCall((ContactList.Entry) e);
                }
                else {
                    startAdhocCall(new ContactList.Entry[]{(ContactList.Entry) e});
                }
            }
            else if (e instanceof GroupList.Entry) {
                startGroupCall((GroupList.Entry) e, "default call");
            }
            else {
                Debugger.w("CMUC", "Default callee call ignored because default callee is null");
            }
        }
    }
    /**
     * The ad hoc call among the current calls, or null when there is none.
     */
    public final EmergencyCall adhocCall() {
        EmergencyCall[] calls = getCalls();
        if (calls != null) {
            for (EmergencyCall call : calls) {
                // When several calls report an ad hoc state, the first one in manager order wins.
                if (call.callState.isAdhocCall()) {
                    return call;
                }
            }
        }
        return null;
    }

    /**
     * Selects the ad hoc call (adhocCall()) as the transmit call, as setSelectedCall does for a call; nothing
     * happens without one or while the service is unbound.
     */
    public final void setAdhocCallForTx() {
        EmergencyCall call = adhocCall();
        // Only the transmit selection changes here; the receive selection, which setSelectedCall
        // also sets, is left untouched.
        if (call != null && ServiceBindingManager.bound) {
            ServiceBinder b = ServiceBindingManager.binder;
            CoreServiceManager sm = b != null ? b.service.coreManager : null;
            if (sm != null) {
                Debugger.i("CMUC", "setAdhocCallForTx i=" + call.getId());
                sm.callManager.setSelectedTxCall(call);
            }
        }
    }

    /**
     * True while any call is held, so the transmit selection is left as it is.
     */
    public final boolean isBusy() {
        return isInCall();
    }

    /**
     * Joins the group's call.
     */
    public final void join(GroupList.Entry entry, String reason) {
        startGroupCall(entry, reason);
    }

    /** Whether a call is active. */
    public final boolean hasActiveCall() {
        // Follows getActiveCall's rule, so a list where every call reports speaking counts as no
        // active call.
        return getActiveCall() != null;
    }

    /**
     * Whether the call shown (the active call, else the first) stays inside the PTT system: its
     * group has no external-network alias. True while there is no call or the call has no group.
     */
    public final boolean isInternal() {
        // Falls back to the first call only when no call passes getActiveCall's non-speaking test.
        EmergencyCall call = getActiveCall();
        if (call == null) {
            call = getFirstCall();
        }
        GroupList.Entry group = call != null ? call.getGroupEntry() : null;
        return group == null || group.externalAlias == null;
    }

    /** Whether an alert call (call type 1) is under way. A null call array counts as none. */
    public static boolean isVoiceAlerting() {
        EmergencyCall[] calls = getCalls();
        if (calls != null) {
            for (EmergencyCall call : calls) {
                if (call.getCallType() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the call manager holds any call (isInCall); the call widget reads it for its mode. */
    public final boolean hasActiveCalls() {
        return isInCall();
    }
}
