/*
 * Coordinates the client's calls. It turns group and private call requests into signaling packets
 * queued as transactions, and keeps each sent request as a pending invite. It also owns the call
 * instances that carry calls, split between channelCalls and activeChannels, both guarded by the
 * activeChannels monitor. The constructor registers handlers with the transaction manager,
 * signaling handler and list cache, then creates a first channel. goOnline and goOffline track
 * connectionState (2 offline, 0 online and idle, 1 once a request has been sent) and notify the
 * callbacks and instances. Callbacks set later through setPlatform and setStatusListener are
 * pushed to existing instances and copied onto ones that createChannels builds afterwards.
 */
package app.call2;

import app.autocall.AutoCallController;
import app.callmanager.CallStateListener;
import app.isolation.IsolationState;
import app.listcache.ListCache;
import app.messagedb.EcDsaKeyStore;
import app.messagedb.TimerScheduler;
import app.voice.storage.PlaybackSink;
import app.signaling.SignalingHandler;
import app.signaling.TransactionManager;
import app.queue.Controller;
import app.voice.AudioController;
import callstate.CallState2;
import com.milalia.eptt.android.service.CallNotifier;
import com.milalia.eptt.core.common.CallEndReason;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.CallTimers;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NetworkTypeNames;
import com.milalia.eptt.core.platform.PlatformMarkerE;
import com.milalia.eptt.jcommon.NetworkPlatform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

public final class CallManager {
    public GroupList groups;
    public CallNotifier serviceCallback = null;
    public CallStateListener callIndicator = null;
    public PlatformMarkerE platform = null;
    public PlaybackSink statusListener = null;
    /**
     * Starts at 2, the value goOffline sets, so the manager counts as offline until goOnline moves
     * it to 0; startGroupCall and startPrivateCall move 0 to 1 when they send their first request.
     */
    public int connectionState = 2;
    public int lastCallId = -1;
    public int localUserId = 0;
    public String localName = null;
    public String localFirstName = null;
    public String localLastName = null;
    public boolean multiCallIsolation = false;
    public boolean singleChannelIsolation = false;
    /**
     * Read here only by createChannels, which passes it to switchProtocol of each new instance.
     */
    public int maxChannels = 12;
    /** Whether a listen-only group may be sent to the core as the TX group. */
    public boolean listenOnlyEnabled = false;
    /** Whether the server allows selecting listen-only groups for TX. */
    public boolean listenOnlyAllowed = false;
    /**
     * startGroupCall and updateSingleChannelIsolation test state 1 together with channel, a group
     * id; the constructor starts both at 0.
     */
    public final IsolationState isolationState;
    public final NetworkPlatform connectionManager;
    public final ListCache serviceBus;
    public final EcDsaKeyStore logger;
    public final TimerScheduler clock;
    public final Controller callTimerContext;
    public final SignalingHandler packetSender;
    public final AudioController channelFactory;
    /**
     * Sequence number of the next outgoing request, kept in 0..255; it is written into the packet
     * and into the session's callId.
     */
    public int callSequence;
    public final TransactionManager eventBus;
    /**
     * While this timer is pending in the clock, startGroupCall may add the isolation block, and it
     * cancels the timer when it does.
     */
    public final EmergencyCallRestartTimer singleChannelTask;
    public CallInstance pendingCall;
    public CallSession pendingGroupCall;
    public final EmergencyCallRestartTimer timeoutTask;
    /**
     * Both lists are guarded by the activeChannels monitor, channelCalls included; createChannels
     * adds every new instance to channelCalls.
     */
    public final Vector<CallInstance> channelCalls;
    public final Vector<CallInstance> activeChannels;
    /**
     * Sessions whose request got a transaction id, guarded by their own monitor; readers copy them
     * to an array before searching.
     */
    public final Vector pendingInvites;
    public final AutoCallController callEvents;
    public int activeChannelIndex;
    public ContactList contacts;
    public CallTimers[] channelTimers;
    /**
     * Maps an end time in milliseconds (the Long key) to an ended call id; expireEndedCallIds
     * prunes it by age and by size.
     */
    public final LinkedHashMap endedCallIds;

    public CallManager(Controller controller, TimerScheduler timerScheduler,
            NetworkPlatform networkPlatform, AudioController voiceAudio, SignalingHandler signalingHandler,
            EcDsaKeyStore ecDsaKeyStore, ListCache listCache, TransactionManager transactionManager) {
        // With state 0, no startGroupCall packet carries the isolation block until state is set to
        // 1.
        IsolationState isolationState = new IsolationState();
        isolationState.state = 0;
        isolationState.channel = 0;
        this.isolationState = isolationState;
        this.callSequence = 0;
        this.pendingCall = null;
        this.pendingGroupCall = null;
        this.timeoutTask = new EmergencyCallRestartTimer(this, 0);
        this.activeChannelIndex = -1;
        this.channelTimers = null;
        this.endedCallIds = new LinkedHashMap(8);
        this.singleChannelTask = new EmergencyCallRestartTimer(this, 1);
        this.callTimerContext = controller;
        this.clock = timerScheduler;
        this.connectionManager = networkPlatform;
        this.channelFactory = voiceAudio;
        this.packetSender = signalingHandler;
        this.logger = ecDsaKeyStore;
        this.eventBus = transactionManager;
        // These registrations hand transaction failures, incoming call messages and list cache
        // updates to handlers built around this manager.
        FailureHandler failureHandler = new FailureHandler(0, this);
        transactionManager.listeners.add(failureHandler);
        this.serviceBus = listCache;
        signalingHandler.callEvents = new CallMessageHandler(this);
        ListCacheAdapter listCacheElem = new ListCacheAdapter(0, this);
        listCache.listeners.add(listCacheElem);
        // The lists must exist before createChannels runs, since it iterates both of them.
        this.channelCalls = new Vector(8);
        this.activeChannels = new Vector(8);
        this.pendingInvites = new Vector(8);
        // All callbacks are still null here, so the first instance gets none of them; setPlatform
        // and setStatusListener push theirs later, while serviceCallback and callIndicator are
        // only copied onto instances created after they are set.
        createChannels(1);
        AutoCallController autoCallController = new AutoCallController(timerScheduler,
                new CallManagerHolder(this));
        this.callEvents = autoCallController;
    }

    /**
     * Builds an unsent two-party session: the local user at index 0 with participant state 2 (also
     * myIndex), and the remote user at index 1 with state 1. It adds a mobile-originated,
     * not-missed history entry of callType 0, timestamped in seconds. The first argument is stored
     * as callType. No callId or transaction is assigned here; startPrivateCall does that.
     */
    public final CallSession createAdhocCall(int targetUserId, int remoteUserId, String remoteName, String remoteFirstName, String remoteLastName, boolean recordMessages) {
        CallSession call = new CallSession();
        call.callType = targetUserId;
        call.active = true;
        call.title = "Adhoc";
        call.ownerUserId = this.localUserId;
        call.rxMessages = recordMessages;
        call.participants = new Participant[2];
        call.participants[0] = new Participant();
        call.participants[0].index = 0;
        call.participants[0].name = this.localName;
        call.participants[0].userId = this.localUserId;
        call.participants[0].firstName = this.localFirstName;
        call.participants[0].lastName = this.localLastName;
        call.participants[0].state = 2;
        call.myIndex = 0;
        call.participants[1] = new Participant();
        call.participants[1].index = 1;
        call.participants[1].name = remoteName;
        call.participants[1].userId = remoteUserId;
        call.participants[1].firstName = remoteFirstName;
        call.participants[1].lastName = remoteLastName;
        call.participants[1].state = 1;
        call.histEntry = new CallHistEntry();
        call.histEntry.timestamp = System.currentTimeMillis() / 1000;
        call.histEntry.callType = 0;
        call.histEntry.mobileOriginated = true;
        call.histEntry.missed = false;
        call.histEntry.participants = new ArrayList(2);
        call.histEntry.originator = new CallHistEntry.Participant(this.localUserId, this.localName, this.localFirstName, this.localLastName);
        call.histEntry.participants.add(new CallHistEntry.Participant(this.localUserId, this.localName, this.localFirstName, this.localLastName));
        call.histEntry.participants.add(new CallHistEntry.Participant(remoteUserId, remoteName, remoteFirstName, remoteLastName));
        return call;
    }

    /**
     * Returns the new session, or null when the request is refused, duplicated or cannot be
     * queued; a duplicate emergency request escalates the existing call or invite instead.
     */
    public final CallSession startGroupCall(int groupId, boolean emergency) {
        CallSession callSession;
        GroupList.Entry gle;
        boolean queue = false;
        DebugLog.debug3(8, "CMI: startGroupCall gid=", groupId, ", isEmergency=", emergency);
        // Non-emergency calls need connectionState other than 2 and a connected network; emergency
        // calls skip that test so they can be queued while offline. A local uid of 65535 refuses
        // both kinds with event 19.
        if ((!emergency && (this.connectionState == 2 || !this.connectionManager.updateConnected(false)))
                || this.packetSender.localUid == 65535) {
            DebugLog.debug0(2, "CMI: Cannot do invite when network offline or unregistered");
            this.serviceCallback.deliverEvent(-1, 19, null);
            return null;
        }
        // A missing group list or an unknown group is not an error: the invite goes out with
        // rxMessages, listenOnly and largeGroup all false.
        GroupList groupList = this.groups;
        if (groupList != null) {
            gle = groupList.getEntryByGid(groupId);
        } else {
            gle = null;
        }
        if (gle != null && !gle.canInitiate) {
            DebugLog.debug1(2, "CMI: Not allowed to initiate calls to gid=", groupId);
            this.serviceCallback.deliverEvent(-1, 33, "canInitiate=false");
            return null;
        }
        CallSession existingInvite = findOutstandingGroupInvite(groupId);
        CallInstance activeGroupCall = findActiveGroupCall(groupId);
        // A call that is ending or has a pending end does not count here, so a new invite can
        // follow a call being torn down.
        if (existingInvite != null || (activeGroupCall != null && !activeGroupCall.isCallEnding() && !activeGroupCall.pendingCallEnd)) {
            DebugLog.debug1(8, "CMI: Already have an outstanding invite or call for gid=", groupId);
            CallNotifier callNotifier = this.serviceCallback;
            int instanceId = activeGroupCall != null ? activeGroupCall.instanceId : -1;
            // Event 62 with the call's instance id whenever findActiveGroupCall found a call,
            // otherwise event 61 with -1.
            int eventCode = activeGroupCall != null ? 62 : 61;
            callNotifier.deliverEvent(instanceId, eventCode, "gid=" + groupId);
            if (emergency) {
                // Escalation runs on the call's task runner with both flags false, so a call
                // already in emergency is left alone. An invite not yet in emergency is only
                // flagged; no new packet is built for it.
                if (activeGroupCall != null && !activeGroupCall.isEmergency()) {
                    DebugLog.debug1(8, "CMI: Escalate existing call to emergency for gid=", groupId);
                    activeGroupCall.taskRunner.enqueue(new EscalateToEmergencyTask(activeGroupCall, false, false));
                } else if (existingInvite != null && !existingInvite.emergency) {
                    DebugLog.debug1(8, "CMI: Set outstanding invite to emergency for gid=", groupId);
                    existingInvite.emergencyRequested = true;
                    existingInvite.emergency = true;
                }
            }
            return null;
        }
        CallSession invite = new CallSession();
        invite.callType = 0;
        invite.active = true;
        invite.groupCall = true;
        invite.groupId = groupId;
        invite.emergencyRequested = emergency;
        invite.emergency = emergency;
        invite.ownerUserId = this.localUserId;
        invite.rxMessages = gle != null && gle.rxMessages;
        invite.listenOnly = gle != null && gle.listenOnly;
        invite.largeGroup = gle != null && gle.largeGroup;
        SignalingHandler signalingHandler = this.packetSender;
        int callSequence = this.callSequence;
        // The packet carries the sequence number and local uid, then the group id; emergency calls
        // get two extra bytes.
        Packet packet = new Packet();
        packet.pack8(51);
        packet.pack8(callSequence);
        packet.pack16(signalingHandler.localUid);
        packet.pack8(7);
        packet.pack8(54);
        packet.pack32(groupId);
        packet.pack8(0);
        packet.pack8(0);
        if (emergency) {
            packet.pack8(1);
            packet.pack8(61);
        }
        // The isolation block is added only when all of these hold: multi-call isolation is on,
        // more than one instance exists, this group is the isolated channel with state 1,
        // singleChannelTask is still pending, and the invite is not listen-only. Cancelling the
        // timer keeps a following invite from carrying the block unless the timer is scheduled
        // again.
        if (this.multiCallIsolation && getCallCount() > 1 && this.isolationState.state == 1 && groupId == this.isolationState.channel && this.clock.hasTimer(this.singleChannelTask) && !invite.listenOnly) {
            this.clock.cancel(this.singleChannelTask);
            packet.pack8(6);
            packet.pack8(76);
            packet.pack8(3);
            packet.pack32(0);
        }
        // Large groups are not loaded: the session starts with only the local user (myIndex 0) and
        // a group history entry of callType 1, named after the group entry or "Group". Other
        // groups ask serviceBus to load the group's list instead.
        if (invite.largeGroup) {
            String name;
            if (gle != null) {
                name = gle.name;
            } else {
                name = "Group";
            }
            invite.title = name;
            invite.participants = new Participant[1];
            invite.participants[0] = new Participant();
            invite.participants[0].index = 0;
            invite.participants[0].name = this.localName;
            invite.participants[0].userId = this.localUserId;
            invite.participants[0].firstName = this.localFirstName;
            invite.participants[0].lastName = this.localLastName;
            invite.participants[0].state = 2;
            invite.myIndex = 0;
            invite.histEntry = new CallHistEntry();
            invite.histEntry.timestamp = System.currentTimeMillis() / 1000;
            invite.histEntry.callType = 1;
            invite.histEntry.mobileOriginated = true;
            invite.histEntry.missed = false;
            invite.histEntry.groupId = groupId;
            invite.histEntry.groupName = name;
            invite.histEntry.participants = new ArrayList(1);
            invite.histEntry.originator = new CallHistEntry.Participant(this.localUserId, this.localName, this.localFirstName, this.localLastName);
            invite.histEntry.participants.add(new CallHistEntry.Participant(this.localUserId, this.localName, this.localFirstName, this.localLastName));
            callSession = invite;
        } else {
            callSession = invite;
            this.serviceBus.loadList(groupId);
        }
        callSession.callId = this.callSequence;
        // Non-emergency requests always try to queue here, because the online test above already
        // passed; emergency requests try only when online. A negative transaction id refuses a
        // non-emergency call with event 16, but sends an emergency call to the queued path below.
        if (!emergency || (this.connectionState != 2 && this.connectionManager.updateConnected(false))) {
            int transId = this.eventBus.queueTransaction(packet, false);
            callSession.transactionId = transId;
            if (transId < 0) {
                if (!emergency) {
                    this.serviceCallback.deliverEvent(-1, 16, "Offline");
                    return null;
                }
                queue = true;
            }
        } else {
            queue = true;
        }
        // Only sessions with a transaction become pending invites, so findOutstandingGroupInvite
        // does not see a queued emergency session.
        if (!queue) {
            synchronized (this.pendingInvites) {
                this.pendingInvites.add(callSession);
            }
        }
        // The sequence advances on every path that reaches here, the queued one too, wrapping from
        // 255 to 0.
        this.callSequence = (this.callSequence + 1) % 256;
        // The first request sent while online and idle moves connectionState to 1; callIndicator
        // is called without a null check, so it must be set before calls start.
        if (this.connectionState == 0) {
            this.connectionState = 1;
            CallNotifier notifier = this.serviceCallback;
            if (notifier != null) {
                notifier.stateChange(1);
            }
            this.callIndicator.onCallStateChange(this.connectionState);
        }
        // A queued emergency call hands a CallActionTask for this group to the controller, and the
        // session is still returned to the caller.
        if (queue) {
            this.callTimerContext.enqueue(new CallActionTask(groupId, 1, this));
        }
        return callSession;
    }

    /**
     * From server protocol 13 on, a channel is matched by its call id; before that it is matched
     * by comparing floorOwnerId with channelId, and callId is ignored. Only active channels are
     * searched, over a copy taken under the lock.
     */
    public final CallInstance findChannelByIndex(int channelId, int callId) {
        boolean useCallId = this.packetSender.serverProtocolVersion >= 13;
        CallInstance[] callsToFindChannel;
        synchronized (this.activeChannels) {
            callsToFindChannel = this.activeChannels.toArray(new CallInstance[0]);
        }
        for (CallInstance channel : callsToFindChannel) {
            if (useCallId) {
                if (channel.callProcessor.callId == callId) {
                    return channel;
                }
            } else if (channel.callProcessor.floorOwnerId == channelId) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Each new instance gets the lowest instance id from 0 to 7 that neither list uses; for
     * example, ids 0, 1 and 3 in use give 2. When all eight are taken, the id falls back to
     * getCallCount(), which is then at least 8.
     */
    public final void createChannels(int len) {
        DebugLog.debug2(8, "CMI: create ", len, " calls");
        for (int index = 0; index < len; index++) {
            // The used-id table is rebuilt on each pass, so the instance added in the previous
            // pass counts as used.
            boolean[] indexes = new boolean[8];
            int freeIndex = 0;
            synchronized (this.activeChannels) {
                Iterator it = this.activeChannels.iterator();
                while (it.hasNext()) {
                    indexes[((CallInstance) it.next()).instanceId] = true;
                }
                Iterator pendingIt = this.channelCalls.iterator();
                while (pendingIt.hasNext()) {
                    indexes[((CallInstance) pendingIt.next()).instanceId] = true;
                }
            }
            while (true) {
                if (freeIndex >= 8) {
                    freeIndex = getCallCount();
                    break;
                } else if (!indexes[freeIndex]) {
                    break;
                } else {
                    freeIndex++;
                }
            }
            // Each instance shares this manager's controller, clock, network, audio, signaling,
            // key store and list cache, and is set up for maxChannels before its listeners are
            // attached.
            CallInstance newInstance = new CallInstance(freeIndex, this.callTimerContext, this.clock,
                    this.connectionManager, this.channelFactory, this.packetSender, this.logger, this.serviceBus);
            newInstance.switchProtocol(this.maxChannels);
            newInstance.stateListener = new CallEventHandler(this);
            // Callbacks that are still null are left unset on the instance; setPlatform and
            // setStatusListener reach instances created before them.
            if (this.serviceCallback != null) {
                newInstance.signaller = this.serviceCallback;
            }
            if (this.callIndicator != null) {
                newInstance.context = this.callIndicator;
            }
            if (this.platform != null) {
                newInstance.locationProvider = this.platform;
                newInstance.callProcessor.listener = this.platform;
            }
            if (this.statusListener != null) {
                newInstance.sessionKeys = this.statusListener;
                newInstance.dataProtocol.recorder = this.statusListener;
            }
            // New instances go into channelCalls, not activeChannels, under the lock that guards
            // both lists.
            synchronized (this.activeChannels) {
                this.channelCalls.add(newInstance);
            }
        }
        synchronized (this.activeChannels) {
            Iterator channelIt = this.channelCalls.iterator();
            while (channelIt.hasNext()) {
                DebugLog.debug1(8, "CMI: CFL index ", ((CallInstance) channelIt.next()).instanceId);
            }
        }
    }

    /**
     * Logs one CALL_CANCEL event in one of three forms. Group calls log the group id; sessions
     * without exactly two participants log the participant count, 0 when there are none; all
     * others log the other party's user id. With localUserId 7, participants [7, 42] and [42, 7]
     * both log PRIVATE=42.
     */
    public final void logCallCancel(int callId, CallSession callSession, int requestId) {
        if (callSession.groupCall) {
            DebugLog.event("CALL_CANCEL CALLID=%d GROUP=%d REASON=%s NETWORK=%s", callId, callSession.groupId, CallEndReason.getName(requestId), NetworkTypeNames.networkTypeName(this.connectionManager.getNetworkType()));
        } else if (callSession.participants == null || callSession.participants.length != 2) {
            Object[] objArr = new Object[4];
            objArr[0] = Integer.valueOf(callId);
            objArr[1] = Integer.valueOf(callSession.participants != null ? callSession.participants.length : 0);
            objArr[2] = CallEndReason.getName(requestId);
            objArr[3] = NetworkTypeNames.networkTypeName(this.connectionManager.getNetworkType());
            DebugLog.event("CALL_CANCEL CALLID=%d ADHOC=%d REASON=%s NETWORK=%s", objArr);
        } else {
            int userId = callSession.participants[0].userId == this.localUserId ? callSession.participants[1].userId : callSession.participants[0].userId;
            DebugLog.event("CALL_CANCEL CALLID=%d PRIVATE=%d REASON=%s NETWORK=%s", callId, userId, CallEndReason.getName(requestId), NetworkTypeNames.networkTypeName(this.connectionManager.getNetworkType()));
        }
    }

    /**
     * Sends a private call request for the session. Under multi-call isolation, a user id found in
     * the group list is redirected instead.
     */
    public final void startPrivateCall(CallSession callSession, int userId) {
        if (this.multiCallIsolation) {
            // A user id that belongs to a group entry is called as that group instead.
            GroupList groupList = this.groups;
            List.Entry entry;
            if (groupList != null) {
                entry = groupList.getEntryByUid(userId);
            } else {
                entry = null;
            }
            if (entry != null) {
                // Session callType 1 cannot be redirected and fails with event 15. Any other type
                // starts a non-emergency group call for that entry, and the session is not used.
                if (callSession.callType == 1) {
                    this.serviceCallback.deliverEvent(-1, 15, "Alert call to SCOCLAPG");
                } else {
                    startGroupCall(entry.id, false);
                }
                return;
            }
        }
        // callId is set before the request is queued, but the sequence advances only after
        // success, so a failed request leaves its number for the next one.
        int sequence = callSession.callId = this.callSequence;
        SignalingHandler signalingHandler = this.packetSender;
        int callType = callSession.callType;
        Packet packet = new Packet();
        packet.pack8(51);
        packet.pack8(sequence);
        packet.pack16(signalingHandler.localUid);
        packet.pack8(5);
        packet.pack8(71);
        packet.pack32(userId);
        packet.pack8(2);
        packet.pack8(38);
        packet.pack8(callType);
        // Unlike in startGroupCall, the isolation block here depends only on multi-call isolation
        // and more than one instance.
        if (this.multiCallIsolation && getCallCount() > 1) {
            packet.pack8(6);
            packet.pack8(76);
            packet.pack8(3);
            packet.pack32(0);
        }
        int transId = this.eventBus.queueTransaction(packet, false);
        callSession.transactionId = transId;
        // A failed queue reports event 15 and leaves pendingInvites, callSequence and
        // connectionState unchanged.
        if (transId < 0) {
            this.serviceCallback.deliverEvent(-1, 15, "Offline");
            return;
        }
        synchronized (this.pendingInvites) {
            this.pendingInvites.add(callSession);
        }
        this.callSequence = (this.callSequence + 1) % 256;
        if (this.connectionState == 0) {
            this.connectionState = 1;
            CallNotifier notifier = this.serviceCallback;
            if (notifier != null) {
                notifier.stateChange(1);
            }
            this.callIndicator.onCallStateChange(this.connectionState);
        }
    }

    /**
     * Stores the callbacks for instances created later and pushes them into every existing
     * instance of both lists; the lists are copied under the lock and updated outside it.
     */
    public final void setPlatform(PlatformMarkerE platformCallbacks) {
        CallInstance[] callsToSetPlatform;
        CallInstance[] prunedActiveChannels;
        this.platform = platformCallbacks;
        synchronized (this.activeChannels) {
            callsToSetPlatform = this.channelCalls.toArray(new CallInstance[0]);
            prunedActiveChannels = this.activeChannels.toArray(new CallInstance[0]);
        }
        for (CallInstance instance : callsToSetPlatform) {
            instance.locationProvider = platformCallbacks;
            instance.callProcessor.listener = platformCallbacks;
        }
        for (CallInstance activeInstance : prunedActiveChannels) {
            activeInstance.locationProvider = platformCallbacks;
            activeInstance.callProcessor.listener = platformCallbacks;
        }
    }

    /**
     * Same pattern as setPlatform: the sink becomes each instance's sessionKeys and its
     * dataProtocol recorder.
     */
    public final void setStatusListener(PlaybackSink playbackSink) {
        CallInstance[] callsToSetStatusListener;
        CallInstance[] prunedActiveChannels;
        this.statusListener = playbackSink;
        synchronized (this.activeChannels) {
            callsToSetStatusListener = this.channelCalls.toArray(new CallInstance[0]);
            prunedActiveChannels = this.activeChannels.toArray(new CallInstance[0]);
        }
        for (CallInstance instance : callsToSetStatusListener) {
            instance.sessionKeys = playbackSink;
            instance.dataProtocol.recorder = playbackSink;
        }
        for (CallInstance activeInstance : prunedActiveChannels) {
            activeInstance.sessionKeys = playbackSink;
            activeInstance.dataProtocol.recorder = playbackSink;
        }
    }

    /**
     * Drops the queued transactions first, then every pending invite.
     */
    public final void clearPendingInvites() {
        this.eventBus.clearQueue(true);
        synchronized (this.pendingInvites) {
            this.pendingInvites.clear();
        }
    }
    
    /**
     * Returns the first group call for the group in activeChannels order; instances still in
     * channelCalls are not searched.
     */
    public final CallInstance findActiveGroupCall(int groupId) {
        CallInstance[] callsWithActiveGroupCall;
        synchronized (this.activeChannels) {
            callsWithActiveGroupCall = activeChannels.toArray(new CallInstance[0]);
        }
        for (CallInstance channelCall : callsWithActiveGroupCall) {
            if (channelCall.isGroupCall() && channelCall.getGroupId() == groupId) {
                return channelCall;
            }
        }
        return null;
    }

    /**
     * Does nothing unless single-channel isolation is on. With isolation state 1, a call on the
     * isolated channel gets CallActionTask 28 from server protocol 14 on, or 2 before that. The
     * channel is blocked through callIndicator unless such a call exists on protocol 14 or later.
     */
    public final void updateSingleChannelIsolation(int oldChannel, int newChannel) {
        CallInstance call;
        CallActionTask callAction;
        if (this.singleChannelIsolation) {
            if (this.isolationState.state == 1) {
                CallInstance existingCall = findActiveCallByChannel(this.isolationState.channel);
                DebugLog.debug3(8, "CMI: updatePerSingleChannelIsolation from ", this.isolationState.channel, " with end call?", existingCall != null ? "Yes" : "No");
                boolean useFromTemp = this.packetSender.serverProtocolVersion >= 14;
                if (existingCall == null || !useFromTemp) {
                    this.callIndicator.setGroupBlock(this.isolationState.channel, true);
                }
                if (existingCall != null) {
                    if (useFromTemp) {
                        call = existingCall;
                        callAction = new CallActionTask(28, 0, existingCall);
                    } else {
                        call = existingCall;
                        callAction = new CallActionTask(2, 0, existingCall);
                    }
                    call.taskRunner.enqueue(callAction);
                }
            }
            // When oldChannel is 1, newChannel is unblocked whatever the isolation state;
            // isolationState itself is not updated here.
            if (oldChannel == 1) {
                DebugLog.debug1(8, "CMI: updatePerSingleChannelIsolation to ", newChannel);
                this.callIndicator.setGroupBlock(newChannel, false);
            }
        }
    }

    /**
     * True if any active channel's call processor has supervision active, false with no active
     * channels; instances in channelCalls are not checked.
     */
    public final boolean isPttActive() {
        boolean pttState;
        CallInstance[] localArray;
        synchronized (this.activeChannels) {
            localArray = this.activeChannels.toArray(new CallInstance[0]);
        }
        pttState = false;
        for (CallInstance channelCallData : localArray) {
            pttState |= channelCallData.callProcessor.supervisionActive;
        }
        return pttState;
    }

    /**
     * Returns the first private (non-group) invite in the order invites were added, or null.
     */
    public final CallSession getPendingInvite() {
        CallSession[] pendingInvitesCopy;
        synchronized (this.pendingInvites) {
            pendingInvitesCopy = (CallSession[])pendingInvites.toArray(new CallSession[0]);
        }
        for (CallSession pendingInvite : pendingInvitesCopy) {
            if (!pendingInvite.groupCall) {
                return pendingInvite;
            }
        }
        return null;
    }

    /**
     * Returns the first pending group invite for the group; queued emergency sessions are never in
     * this list.
     */
    public final CallSession findOutstandingGroupInvite(int targetGroupId) {
        CallSession[] callsWithOutstandingInvite;
        synchronized (this.pendingInvites) {
            callsWithOutstandingInvite = (CallSession[])pendingInvites.toArray(new CallSession[0]);
        }
        for (CallSession callData : callsWithOutstandingInvite) {
            if (callData.groupCall && callData.groupId == targetGroupId) {
                return callData;
            }
        }
        return null;
    }

    /**
     * Counts instances in both lists, read together under the one lock.
     */
    public final int getCallCount() {
        synchronized (this.activeChannels) {
            return this.channelCalls.size() + this.activeChannels.size();
        }
    }

    /**
     * Only two-party private calls can match. The other party is participants[1] when
     * participants[0] is the call's own user, else participants[0]; the call's own monitor is held
     * while callData is read. A call without such data yields -1.
     */
    public final CallInstance findCallByUserId(int targetUserId) {
        CallInstance[] callsWithOtherParticipant;
        synchronized (this.activeChannels) {
            callsWithOtherParticipant = this.activeChannels.toArray(new CallInstance[0]);
        }
        for (CallInstance call : callsWithOtherParticipant) {
            if (!call.isGroupCall()) {
                int otherUserId = -1;
                synchronized (call) {
                    if (!(call.callData == null || call.callData.groupCall
                            || call.callData.participants == null || call.callData.participants.length != 2)) {
                        otherUserId = call.callData.participants[0].userId == call.myUserId ?
                                call.callData.participants[1].userId :
                                call.callData.participants[0].userId;
                    }
                }
                if (otherUserId == targetUserId) {
                    return call;
                }
            }
        }
        return null;
    }

    /**
     * Same search as findActiveGroupCall, with the channel taken as a group id.
     */
    public final CallInstance findActiveCallByChannel(int aChannel) {
        CallInstance[] sortedActiveChannels;
        synchronized (this.activeChannels) {
            sortedActiveChannels = this.activeChannels.toArray(new CallInstance[0]);
        }
        for (CallInstance call : sortedActiveChannels) {
            if (call.isGroupCall() && call.getGroupId() == aChannel) {
                return call;
            }
        }
        return null;
    }

    /**
     * Back online from offline: the calls left offline are idle again. Does nothing when online, so listeners see
     * each transition only once.
     */
    public final void goOnline() {
        CallInstance[] calls;
        if (this.connectionState == 2) {
            DebugLog.debug0(8, "CMI: online");
            this.connectionState = 0;
            if (this.serviceCallback != null) {
                this.serviceCallback.stateChange(0);
            }
            this.callIndicator.onCallStateChange(this.connectionState);
            // Only channelCalls are moved from OFFLINE to IDLE; instances in activeChannels are
            // left as they are.
            synchronized (this.activeChannels) {
                calls = this.channelCalls.toArray(new CallInstance[0]);
            }
            for (CallInstance instance : calls) {
                if (instance.callProcessor.currentState.getState() == CallState2.OFFLINE) {
                    instance.callProcessor.changeState(CallState2.IDLE, 0, 0);
                }
            }
        }
    }

    /**
     * Runs only on a transition into state 2. It notifies the service callback (if set) and
     * callIndicator, then calls handleOffline on every instance in both lists, over copies taken
     * under the lock.
     */
    public final void goOffline() {
        CallInstance[] callsToGoOffline;
        CallInstance[] activeCallsToGoOffline;
        if (this.connectionState != 2) {
            DebugLog.debug0(8, "CMI: offline");
            this.connectionState = 2;
            CallNotifier callNotifier = this.serviceCallback;
            if (callNotifier != null) {
                callNotifier.stateChange(2);
            }
            this.callIndicator.onCallStateChange(this.connectionState);
            synchronized (this.activeChannels) {
                callsToGoOffline = this.channelCalls.toArray(new CallInstance[0]);
                activeCallsToGoOffline = this.activeChannels.toArray(new CallInstance[0]);
            }
            for (CallInstance instance : callsToGoOffline) {
                instance.handleOffline();
            }
            for (CallInstance activeInstance : activeCallsToGoOffline) {
                activeInstance.handleOffline();
            }
        }
    }

    /**
     * Drops entries more than 5000 ms old: an entry ended at 10000 is removed when now is 15001
     * and kept when now is 15000.
     */
    public final void expireEndedCallIds() {
        if (this.endedCallIds.size() > 0) {
            long now = System.currentTimeMillis();
            Iterator it = this.endedCallIds.keySet().iterator();
            while (it.hasNext()) {
                Long endTime = (Long) it.next();
                if (endTime.longValue() + 5000 < now) {
                    DebugLog.debug1(8, "CMI: expire ended callId [age]=", this.endedCallIds.get(endTime));
                    it.remove();
                }
            }
            // If more than 8 remain, the keys are sorted ascending and removed from the largest
            // down until 8 are left, so the 8 smallest end times stay; with 10 entries, the two
            // largest keys go.
            if (this.endedCallIds.size() > 8) {
                Long[] expiredIDs = (Long[])this.endedCallIds.keySet().toArray(new Long[0]);
                Arrays.sort(expiredIDs);
                for (int i = expiredIDs.length; i > 8; i--) {
                    Long pos = expiredIDs[i - 1];
                    DebugLog.debug1(8, "CMI: expire ended callId [size]=", this.endedCallIds.get(pos));
                    this.endedCallIds.remove(pos);
                }
            }
        }
    }

    /**
     * Every call instance, the channel calls first and then the active ones, copied under the
     * activeChannels lock that guards both lists.
     */
    public final CallInstance[] allCalls() {
        synchronized (this.activeChannels) {
            CallInstance[] calls = new CallInstance[this.channelCalls.size() + this.activeChannels.size()];
            int n = 0;
            for (CallInstance call : this.channelCalls) {
                calls[n++] = call;
            }
            for (CallInstance call : this.activeChannels) {
                calls[n++] = call;
            }
            return calls;
        }
    }
}
