/*
 * Handles inbound call signaling from the server: trying replies to invites this client sent,
 * incoming ad hoc and group invites, cancels of pending invites, and overrides. All shared state
 * lives on the CallManager. Free CallInstance objects sit in channelCalls and busy ones in
 * activeChannels, and both are changed under the activeChannels lock. Outgoing invites wait as
 * CallSession objects in pendingInvites, under that list's own lock. An accepted invite takes an
 * instance from the pool and hands the message to its current state; a rejected one sends a cancel
 * packet back and may briefly borrow an instance to record a missed call before returning it to
 * the pool. A server protocol version of 13 or above selects callIdB and a different packet
 * layout; older versions use callIdA.
 */
package app.call2;

import com.milalia.eptt.android.service.LogUtil;
import app.callparams.CallParams;
import app.signaling.SignalingConnection;
import com.milalia.eptt.android.service.CallEndHandler;
import com.milalia.eptt.android.service.IndexedSwitchRunnable;
import com.milalia.eptt.core.common.CallEndReason;
import com.milalia.eptt.core.common.CallTimers;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NetworkTypeNames;

// Inbound call signaling message logic (trying/invite/cancel/override)
public final class CallMessageHandler {

    /**
     * Owner of every pool, lock, counter and callback this handler reads or changes; the handler
     * keeps no state of its own.
     */
    public final CallManager callManager;

    public CallMessageHandler(CallManager manager) {
        this.callManager = manager;
    }

    /**
     * Finds a pending outgoing invite by the sequence number it was sent with. That number is
     * stored in CallSession.callId, as the retry path in onCancel shows. The list is copied under
     * its lock and scanned outside it, so a slow scan never blocks other threads. The first match
     * is returned, or null if none matches.
     */
    public final CallSession findCallBySeq(int seq) {
        CallSession[] pendingCalls;
        synchronized (callManager.pendingInvites) {
            pendingCalls = (CallSession[]) callManager.pendingInvites.toArray(new CallSession[0]);
        }
        for (CallSession pendingCall : pendingCalls) {
            if (pendingCall.callId == seq) {
                return pendingCall;
            }
        }
        return null;
    }

    /**
     * Returns an instance already moved into activeChannels, or null. It prefers the first free
     * instance. If none is free, it reclaims an active one that is ending or has pendingCallEnd
     * set and resets it. The loop does not stop at the first match, so the last matching instance
     * is the one returned, and it stays in activeChannels.
     */
    public final CallInstance takeFreeCall() {
        CallInstance callInstance;
        // Try to get a free inactive channelCall
        synchronized (callManager.activeChannels) {
            // Both pools are read and changed under the activeChannels lock, so an instance is
            // never seen in both lists or in neither by other code that takes the same lock.
            if (callManager.channelCalls.size() > 0) {
                callInstance = callManager.channelCalls.firstElement();
                callManager.channelCalls.remove(callInstance);
                callManager.activeChannels.add(callInstance);
            } else {
                // Couldn't get a free call but see if we can still take one that was in a cleanup state.
                callInstance = null;
                // Snapshot, because ac.reset() runs while the list is being walked.
                CallInstance[] active = callManager.activeChannels.toArray(new CallInstance[0]);
                for (CallInstance ac : active) {
                    if (ac.isCallEnding() || ac.pendingCallEnd) {
                        DebugLog.debug0(2, "CMI: No free calls but found one in cleanup or pending ended state. Taking it");
                        ac.reset();
                        callInstance = ac;
                    }
                }
            }
        }
        // The ids are set to -1 so that values from the instance's previous call cannot match
        // messages for the new one. The supervision timer is then scheduled again with the owner's
        // configured delay.
        if (callInstance != null ) {
            callInstance.inviteHandled = false;
            callInstance.endedByUser = false;
            callInstance.callProcessor.lastFloorIdA = -1;
            callInstance.callProcessor.lastFloorIdB = -1;
            callInstance.callProcessor.lastGroupId = -1;
            callInstance.callProcessor.lastCallIdA = -1;
            callInstance.callProcessor.lastNotifyId = -1;
            // Restart the supervision timer
            callInstance.callProcessor.supervisionTimer.owner.platform
                    .schedule(callInstance.callProcessor.supervisionTimer, callInstance.callProcessor.supervisionTimer.owner.timers.supervisionTimer);
        }
        // Null means the pool was empty and no active instance was ending; callers turn this into
        // a cancel with reason 1.
        return callInstance;
    }

    /**
     * Handles the server's reply to an invite this client sent. It either updates a call that
     * already exists for the ids or turns the matching pending session into a live call. The
     * timers passed in are replaced by the per-network-type configured set when the network type
     * is a valid index. For example, with three configured entries, network type 1 uses
     * channelTimers[1], while -1 or 3 keeps ts.
     */
    public final void onTryingMessage(int callSeq, int callIdA, int callIdB, CallParams params, String speex, CallTimers ts,
                                int supervisionMode, boolean rpsSupported, int expectedProtocolVersion) {
        DebugLog.debug5(8, "CMI: tryingMsgInd: pv13=", callManager.packetSender.serverProtocolVersion >= 13,
                ", oldCallId=", callIdA, ", newCallId=", callIdB);
        int networkType = callManager.connectionManager.getNetworkType();
        CallTimers tso = ts;
        if (callManager.channelTimers != null) {
            if (networkType >= 0 && networkType < callManager.channelTimers.length) {
                DebugLog.debug1(8, "CMI: Set call timers from config for nt=", networkType);
                tso = callManager.channelTimers[networkType];
            }
        }

        // The channel lookup runs before the session lookup so that a repeated trying message for
        // a call already in progress is told apart from the first one.
        CallInstance callInstance = callManager.findChannelByIndex(callIdA, callIdB);
        CallSession session = findCallBySeq(callSeq);
        if (callInstance != null) {
            DebugLog.debug1(8, "CMI: Got dup trying for callid ", callIdA);
            // For a repeat, callAccepted gets a null session because the session was consumed by
            // the first trying message. A session still found here is leftover and is removed
            // below.
            callInstance.callAccepted(null, callSeq, callIdA, callIdB, params, speex, tso, supervisionMode, rpsSupported);
            // Remove any leftover pending invite.
            if (session != null) {
                synchronized (callManager.pendingInvites) {
                    callManager.pendingInvites.remove(session);
                }
                // Marks the invite's transaction finished on the event bus once the session leaves
                // the pending list.
                callManager.eventBus.transactionComplete(session.transactionId);
            }

        } else if (session != null) {
            // The invite is still outstanding; take over the call.
            CallInstance newCall = takeFreeCall();
            // If no instance can be taken, nothing happens. The session stays in pendingInvites
            // and a later trying message with the same sequence can still pick it up.
            if (newCall != null) {
                // The first call moves connectionState from 0 to 1 and tells both the service
                // callback and the call indicator. onCancel moves it back to 0 once no call or
                // invite remains.
                if (callManager.connectionState == 0) {
                    callManager.connectionState = 1;
                    if (callManager.serviceCallback != null)
                        callManager.serviceCallback.stateChange(1);
                    callManager.callIndicator.onCallStateChange(callManager.connectionState);
                }
                // Remove the pending invite
                synchronized (callManager.pendingInvites) {
                    callManager.pendingInvites.remove(session);
                }
                callManager.eventBus.transactionComplete(session.transactionId);
                // Ties the new instance to the group call this client was waiting on, so
                // pendingCall points at a live instance.
                if (session == callManager.pendingGroupCall) {
                    callManager.pendingCall = newCall;
                }
                // A negative expectedVersion means it was never set. A value set earlier is kept,
                // and the trying message only fills in a missing one.
                if (session.expectedVersion < 0) 
                    session.expectedVersion = expectedProtocolVersion;
                newCall.callAccepted(session, callSeq, callIdA, callIdB, params, speex, tso, supervisionMode,
                        rpsSupported);
            }
        } else {
            // With neither a matching call nor a pending session, the message is only logged.
            DebugLog.debug1(2, "CMI: cannot get call for seq ", callSeq);
        }
    }

    /**
     * Processes an incoming ad hoc invite. If isQuick is set, the invite already expired on the
     * server and goes straight to missed-call display. Otherwise it is a duplicate (an instance
     * already exists), an accepted call (an instance is taken), or a rejection that sends a cancel
     * and may show a missed call. Accepted and duplicate invites reach the instance's current
     * state, possibly turned into a group invite under multi-call isolation.
     */
    public final void onAdhocInvite(int callSeq, int callIdA, int callIdB, boolean isQuick, boolean isPriority, final int alertTime, CallParams params,
                              String speex, CallTimers ts, int startIndex, int conversationId, int mediaMask, int inviteReason,
                              int[] participants, int[] invited, byte[] encKey) {
        boolean pv13 = callManager.packetSender.serverProtocolVersion >= 13;
        DebugLog.debug9(8, "CMI: adhocInviteMsgInd: missed=", isQuick,
                ", originatorUid=", conversationId,
                ", pv13=", pv13,
                ", oldCallId=", callIdA,
                ", newCallId=", callIdB);
        // An invite that expired (missed) on the server skips call setup.
        CallInstance call = null;
        GroupList.Entry groupEntry = null;
        // Expired invites are shown as missed. Rejected ones may set this flag later.
        boolean showMissed = isQuick;
        if (!isQuick) {
            boolean startingCall = true;
            int busy = 0;
            // A non-null result means the server resent an invite for a call already set up. It is
            // passed on again without acceptance checks or a cancel.
            call = callManager.findChannelByIndex(callIdA, callIdB);
            if (call == null) {
                // Make sure we aren't offline. If so then ignore this invite. Hopefully it gets resent when we restore
                // connection state.
                if (callManager.connectionState == 2) {
                    DebugLog.debug0(2, "CMI: Drop invite while OFFLINE. Hopefully it clears by the resend.");
                    return;
                }

                // A negative busy value rejects the call; its absolute value becomes the reason
                // byte sent to the server. For example, -11 here goes out as 11.
                if (callManager.callIndicator.callManager.sessionState == 12) {
                    DebugLog.debug0(2, "CM: Can't start call during voicecall");
                    busy = -11;
                }

                // The callback is only asked when nothing has already rejected the call, and its
                // result follows the same sign rule.
                if(busy == 0)
                    busy = callManager.serviceCallback.acceptIncomingCall(false, true);

                if (busy >= 0) {
                    // Start the call
                    call = takeFreeCall();
                    // Accepted but no instance available: the invite is rejected with reason 1.
                    if (call == null) {
                        DebugLog.debug0(2, "CMI: No free calls. Sending cancel.");
                        busy = -1;
                    }
                } else {
                    DebugLog.debug0(2, "CMI: Can't start call. Sending cancel.");
                }
            } else {
                busy = 0;
                startingCall = false;
                DebugLog.debug0(8, "CMI: duplicate invite received");
            }

            // If the call is nominal and canceled locally cancel it back to the server
            if (startingCall && busy < 0) {
                // Turns the internal negative code into the positive reason sent on the wire and
                // logged, for example -1 becomes 1.
                busy *= -1;
                DebugLog.event("CALL_CANCEL CALLID=%d FROM_USER=%d REASON=%s NETWORK=%s", callIdB, conversationId,
                        CallEndReason.getName(busy),
                        NetworkTypeNames.networkTypeName(callManager.connectionManager.getNetworkType()));
                Packet outPkt;
                // For version 13 and above the cancel carries a one-byte type, the sequence, the
                // 16-bit local uid, the 32-bit callIdB and the reason. Older servers get the
                // sequence, 16-bit callIdA, the reason, two fixed bytes and the 32-bit local uid.
                // The version field is read again, and a null packet is passed if it has dropped
                // below 13.
                if (pv13) {
                    if (callManager.packetSender.serverProtocolVersion < 13) {
                        outPkt = null;
                    } else {
                        outPkt = new Packet();
                        outPkt.pack8(61);
                        outPkt.pack8(callSeq);
                        outPkt.pack16(callManager.packetSender.localUid);
                        outPkt.pack32(callIdB);
                        outPkt.pack8(busy);
                    }
                } else {
                    outPkt = new Packet();
                    outPkt.pack8(10);
                    outPkt.pack8(callSeq);
                    outPkt.pack16(callIdA);
                    outPkt.pack8(busy);
                    outPkt.pack8(5);
                    outPkt.pack8(57);
                    outPkt.pack32(callManager.packetSender.localUid);
                }
                // No source connection and a transaction id of -1 are passed, since this response
                // answers no transaction that this client opened.
                callManager.eventBus.sendTransactionResponse(null, outPkt, -1);

                // Show the missed call locally unless it was already shown for this call.
                if ((pv13 && callManager.lastCallId == callIdB) ||
                        (!pv13 && callManager.lastCallId == callIdA) || isPriority) {
                    // lastCallId holds the last call already shown as missed, compared by callIdB
                    // on version 13 and callIdA before it. A match, or a priority invite, ends the
                    // handling after the cancel without showing anything.
                    return;
                }

                DebugLog.debug1(8, "CMI: Missed Call ",
                        pv13 ? callIdB : callIdA);
                // Falls through to the shared missed-call display below.
                showMissed = true;
            }
        }

        // Missed-call path, reached for expired invites or for rejected ones that passed the
        // checks above. An instance is borrowed only long enough to record the invite and then
        // goes back to the pool.
        if (showMissed) {
            if (isQuick) {
                DebugLog.event("CALL_MISSED CALLID=%d FROM_USER=%d REASON=EXPIRED NETWORK=%s", callIdB,
                        conversationId,
                        NetworkTypeNames.networkTypeName(callManager.connectionManager.getNetworkType()));
            }

            // lastCallId is set before the display so that a resend of the same invite does not
            // show a second missed call. Priority invites are never shown as missed here.
            if (((pv13 && callManager.lastCallId != callIdB) ||
                    (!pv13 && callManager.lastCallId != callIdA)) && !isPriority) {
                DebugLog.debug1(8, "CMI: Missed Call callId=",
                        pv13 ? callIdB : callIdA);
                callManager.lastCallId = pv13 ? callIdB : callIdA;

                // An expired invite for a call that is already running is dropped, so the live
                // call is not disturbed.
                call = callManager.findChannelByIndex(callIdA, callIdB);
                if (call != null && isQuick) {
                    DebugLog.debug1(2,
                            "CMI: Dropped missed invite since call appears to be going, callid=",
                            callIdA);
                    return;
                }
                // The instance is taken straight from the free pool without takeFreeCall's field
                // reset or timer restart. If the pool is empty, no missed call is recorded.
                if (call == null) {
                    if (callManager.channelCalls.size() == 0) {
                        return;
                    }
                    synchronized (callManager.activeChannels) {
                        call = callManager.channelCalls.firstElement();
                        callManager.channelCalls.remove(call);
                        callManager.activeChannels.add(call);
                    }
                }
                // Hands the invite details to the instance with a null key and a final flag of
                // true, on this missed-call path only.
                call.adhocInvite(isPriority, alertTime, conversationId, mediaMask, participants, invited, null, true);
            }

            // Returns the instance to the free pool in a reset state. It is removed, reset and
            // added under one lock, so no other thread sees it half-moved.
            if (call != null) {
                synchronized (callManager.activeChannels) {
                    // Move the channelCall back to the pool
                    callManager.activeChannels.remove(call);
                    call.reset();
                    callManager.channelCalls.add(call);
                }
            }
        } else {
            // Accept path: call is non-null here, because a null instance always set a negative
            // busy value and left through the cancel branch.
            if (callManager.connectionState == 0) {
                callManager.connectionState = 1;
                if (callManager.serviceCallback != null)
                    callManager.serviceCallback.stateChange(1);
                callManager.callIndicator.onCallStateChange(callManager.connectionState);
            }
            int networkType = callManager.connectionManager.getNetworkType();
            CallTimers tso = ts;
            // The same per-network-type timer override as onTryingMessage: it applies only when
            // the configured array exists and the network type indexes into it.
            if (callManager.channelTimers != null && networkType >= 0 && networkType < callManager.channelTimers.length) {
                DebugLog.debug1(8, "CMI: Set call timers from config for nt=", networkType);
                tso = callManager.channelTimers[networkType];
            }
            // A direct invite with an alert time of 0, an invite reason of 2 and a positive
            // originator uid may be turned into a group call. This needs multiCallIsolation, a
            // group entry for that uid with groupType 6, and either no contact entry for the uid
            // or one whose networkType is 0.
            if (alertTime == 0 && inviteReason == 2 && conversationId > 0) {
                if (callManager.multiCallIsolation) {
                    ContactList.Entry contactEntry;
                    if (callManager.contacts != null) {
                        contactEntry = callManager.contacts.getEntryByUid(conversationId);
                    } else {
                        contactEntry = null;
                    }
                    if (callManager.groups != null) {
                        groupEntry = callManager.groups.getEntryByUid(conversationId);
                    }
                    // Convert the adhoc invite into a group call when the originator is a group
                    if (groupEntry != null && groupEntry.groupType == 6 && (contactEntry == null || contactEntry.networkType == 0)) {
                        DebugLog.debug3(8, "CMI: SCOCLAPG conversion UID=", conversationId, " to GID=",
                                groupEntry.id);
                        int groupId = groupEntry.id;
                        // callData is created before the conversion flag is set so that the state
                        // handler always receives a session object.
                        if (call.callData == null) {
                            call.callData = new CallSession();
                        }
                        call.callData.convertedToGroup = true;
                        call.callProcessor.currentState.onGroupInviteMsgInd(callSeq, callIdA, callIdB, false, isPriority, false,
                                params, speex, tso, startIndex, conversationId, groupId);
                        return;
                    }
                }
            }
            // Ensures a session object exists before the state handler fills it from the invite.
            if (call.callData == null) {
                call.callData = new CallSession();
            }
            call.callProcessor.currentState.onAdhocInviteMsgInd(callSeq, callIdA, callIdB, isPriority, alertTime, params, speex,
                    tso, startIndex, conversationId, mediaMask, inviteReason, participants, invited, encKey);
        }
    }

    /**
     * Processes an incoming group invite. It follows the same accept, reject, duplicate and missed
     * paths as onAdhocInvite, with extra group steps: list sync requests, the single-channel
     * isolation check, dropping other live calls for the same group, and cancelling this client's
     * own outstanding invite for that group.
     */
    public final void onGroupInvite(int callSeq, int callIdA, int callIdB, boolean isQuick, boolean isPriority, boolean isEmergency, boolean isMonitor, boolean grantsFloor, CallParams params,
                              String speex, CallTimers ts, int supervisionMode, int rpsTimeout, int groupListVersion, int groupMemberListVersion, int groupId) {
        boolean pv13 = callManager.packetSender.serverProtocolVersion >= 13;
        // Null when no group list is loaded or the gid is unknown. Both the member-list sync and
        // the isolation check treat null as an unknown group.
        GroupList.Entry groupEntry = callManager.groups != null ? callManager.groups.getEntryByGid(groupId) : null;
        DebugLog.debug(8, "CMI: groupInviteMsgInd: missed=%s, gid=%d, pv13=%s, oldCallId=%d, newCallId=%d, groupListVersion=%d, groupMemberListVersion=%d", isQuick?"Yes":"No", groupId, pv13?"Yes":"No", callIdA, callIdB, groupListVersion, groupMemberListVersion);

        // If the listVersion is set sync list.
        if (groupListVersion > 0)
            callManager.serviceBus.requestList(1, 1, groupListVersion);
        if (groupMemberListVersion > 0 && (groupEntry==null || !groupEntry.largeGroup)) { // Only do this if this is not a large group or we don't have this group
            callManager.serviceBus.requestList(3, groupId, groupMemberListVersion);
        }

        // An invite that expired (missed) on the server skips call setup.
        CallInstance call = null;
        boolean showMissed = isQuick;
        if (!isQuick) {
            boolean startingCall = true;
            int busy = 0;
            // A non-null instance means a duplicate invite, handled without acceptance checks or a
            // cancel.
            call = callManager.findChannelByIndex( callIdA, callIdB);
            if (call == null) {
                // Make sure we aren't offline. If so then ignore this invite. Hopefully it gets resent when we restore
                // connection state.
                if (callManager.connectionState == 2) {
                    DebugLog.debug0(2, "CMI: Drop invite while OFFLINE. Hopefully it clears by the resend.");
                    return;
                }

                if (callManager.callIndicator.callManager.sessionState == 12) {
                    DebugLog.debug0(2, "CM: Can't start call during voicecall");
                    busy = -11;
                }

                // Priority and monitor invites are flagged to the callback through its first
                // argument.
                if (busy == 0)
                    busy = callManager.serviceCallback.acceptIncomingCall(isPriority || isMonitor, false);

                if (busy >= 0) {
                    // Under single-channel isolation, ordinary invites are rejected for groups
                    // with no entry (reason 7) or with a locally blocked entry (reason 10).
                    // Priority and monitor invites skip this check.
                    if (!isPriority && !isMonitor) {
                        if (callManager.singleChannelIsolation) {
                            if (groupEntry == null || groupEntry.blocked) {
                                DebugLog.debug3(2,
                                        "CMI: reject call in single channel isolation because null?", groupEntry == null ? "Yes":"No",
                                        ", or blocked locally?", groupEntry != null ? "Yes" : "No");
                                busy = groupEntry == null ? -7 : -10;
                            }
                        }
                    }
                }

                if (busy >= 0) {
                    // Drop all active calls for the same group since the server is now sending an invite for it.
                    call = callManager.findActiveCallByChannel(groupId);

                    while (call != null) {
                        DebugLog.debug(2, "CMI: drop call for group=",
                                groupId, " with different callid=", callIdB);
                        if (call.callData != null) {
                            if(call.callData.histEntry != null)
                                call.callData.histEntry.missed = false;
                            call.endedByUser = true;
                            call.callProcessor.currentState.dropCall();
                        }

                        call = callManager.findActiveCallByChannel(groupId);
                    }

                    // Start the call
                    call = takeFreeCall();
                    // As in the ad hoc path, no free instance turns into a cancel with reason 1.
                    if (call == null) {
                        DebugLog.debug0(2, "CMI: No free calls. Sending cancel.");
                        busy = -1;
                    }
                } else {
                    DebugLog.debug0(2, "CMI: Can't start call. Sending cancel.");
                }
            } else {
                busy = 0;
                startingCall = false;
                DebugLog.debug0(8, "CMI: duplicate invite received");
            }

            // If the call is nominal and canceled locally cancel it back to the server
            if (startingCall && busy < 0) {
                // Same sign flip as the ad hoc path, for example -7 becomes reason 7.
                busy *= -1;
                DebugLog.event("CALL_CANCEL CALLID=%d FROM_GROUP=%d REASON=%s NETWORK=%s", callIdB, groupId,
                        CallEndReason.getName(busy),
                        NetworkTypeNames.networkTypeName(callManager.connectionManager.getNetworkType()));
                // Same two cancel layouts as the ad hoc path, with the group id used only in the
                // log event.
                Packet outPkt;
                if (pv13) {
                    if (callManager.packetSender.serverProtocolVersion < 13) {
                        outPkt = null;
                    } else {
                        outPkt = new Packet();
                        outPkt.pack8(61);
                        outPkt.pack8(callSeq);
                        outPkt.pack16(callManager.packetSender.localUid);
                        outPkt.pack32(callIdB);
                        outPkt.pack8(busy);
                    }
                } else {
                    outPkt = new Packet();
                    outPkt.pack8(10);
                    outPkt.pack8(callSeq);
                    outPkt.pack16(callIdA);
                    outPkt.pack8(busy);
                    outPkt.pack8(5);
                    outPkt.pack8(57);
                    outPkt.pack32(callManager.packetSender.localUid);
                }
                // Sent without a source connection and with transaction id -1, as for ad hoc
                // cancels.
                callManager.eventBus.sendTransactionResponse(null, outPkt, -1);

                // Show the missed call locally unless it was already shown for this call.
                if ((pv13 && callManager.lastCallId == callIdB) ||
                        (!pv13 && callManager.lastCallId == callIdA) || isEmergency || !grantsFloor) {
                    // Emergency invites, invites that do not grant the floor, and calls already
                    // recorded in lastCallId stop after the cancel and are not shown as missed.
                    return;
                }
                DebugLog.debug1(8, "CMI: Missed Call ", pv13 ? callIdB : callIdA);
                showMissed = true;
            }
        }

        if (showMissed) {
            if (isQuick) {
                DebugLog.event("CALL_MISSED CALLID=%d FROM_GROUP=%d REASON=EXPIRED NETWORK=%s", callIdB, groupId,
                        NetworkTypeNames.networkTypeName(callManager.connectionManager.getNetworkType()));
            }

            // The missed-call rule for groups is that the call is not already recorded, is not an
            // emergency, and grants the floor. lastCallId is updated first so that a resend does
            // not show it twice.
            if (((pv13 && callManager.lastCallId != callIdB) ||
                    (!pv13 && callManager.lastCallId != callIdA)) && !isEmergency && grantsFloor) {
                DebugLog.debug1(8, "CMI: Missed Call ",
                        pv13 ? callIdB : callIdA);
                callManager.lastCallId = pv13 ? callIdB : callIdA;

                // An expired invite for a call that is already running is ignored.
                call = callManager.findChannelByIndex(callIdA, callIdB);
                if (call != null && isQuick) {
                    DebugLog.debug1(2,
                            "CMI: Dropped missed invite since call appears to be going, callid=",
                            callIdA);
                    return;
                }
                // Borrows the first free instance directly. With an empty pool the missed call is
                // silently skipped.
                if (call == null) {
                    if (callManager.channelCalls.size() == 0) {
                        return;
                    }
                    synchronized (callManager.activeChannels) {
                        call = callManager.channelCalls.firstElement();
                        callManager.channelCalls.remove(call);
                        callManager.activeChannels.add(call);
                    }
                }
                // The instance records the missed group call with a final flag of true and is then
                // put back in the free pool straight away.
                call.startGroupCall(rpsTimeout, groupId, isPriority, isEmergency, true);

                synchronized (callManager.activeChannels) {
                    // Move the channelCall back to the pool
                    callManager.activeChannels.remove(call);
                    call.reset();
                    callManager.channelCalls.add(call);
                }
            }
        } else {
            // Accept or duplicate path: call is non-null here for the same reason as in
            // onAdhocInvite.
            if (callManager.connectionState == 0) {
                callManager.connectionState = 1;
                if (callManager.serviceCallback != null)
                    callManager.serviceCallback.stateChange(1);
                callManager.callIndicator.onCallStateChange(callManager.connectionState);
            }
            // If this client had also invited the same group, its own invite is cancelled and
            // removed in favour of the server's. When that invite was an emergency, the group is
            // stored in activeChannelIndex and timeoutTask is scheduled for 1000 ms. onCancel uses
            // activeChannelIndex to recognise the emergency group.
            CallSession session = callManager.findOutstandingGroupInvite(groupId);
            if (session != null) {
                DebugLog.debug1(2,
                        "CMI: Got an invite for the same group we sent one for, gid=", groupId);
                callManager.eventBus.cancelTransaction(session.transactionId);
                synchronized (callManager.pendingInvites) {
                    callManager.pendingInvites.remove(session);
                }
                if (session.emergency) {
                    DebugLog.debug0(2,
                            "CMI: The canceled invite was for an emergency. Escalate me.");
                    callManager.activeChannelIndex = groupId;
                    callManager.clock.schedule(callManager.timeoutTask, 1000L);
                }
            }
            int networkType = callManager.connectionManager.getNetworkType();
            CallTimers tso = ts;
            // Same network-type timer override as the other invite paths.
            if (callManager.channelTimers != null && networkType >= 0 && networkType < callManager.channelTimers.length) {
                DebugLog.debug1(8, "CMI: Set call timers from config for nt=", networkType);
                tso = callManager.channelTimers[networkType];
            }
            if (call.callData == null) {
                call.callData = new CallSession();
            }
            // Set to false explicitly so that a conversion flag left in a reused callData object
            // does not carry into a real group invite.
            call.callData.convertedToGroup = false;
            call.callProcessor.currentState.onGroupInviteMsgInd(callSeq, callIdA, callIdB, isPriority, isEmergency, isMonitor,
                    params, speex, tso, supervisionMode, rpsTimeout, groupId);
        }
    }

    /**
     * Handles the server cancelling one of this client's pending invites, found by sequence
     * number. The session is removed and an ack is sent on the source connection. If no live call
     * for the group exists, the method applies emergency handling, acts on the cancel reason, logs
     * the cancel, notifies the service callback, and may return connectionState to 0. If the group
     * already has a live call, the cancel at most triggers emergency escalation.
     */
    public final void onCancel(final SignalingConnection srcConnection, int callSeq, int callIdA, int callIdB, int cancelReason) {
        int protocolVersion = callManager.packetSender.serverProtocolVersion;
        boolean pv13 = protocolVersion >= 13;
        CallSession session = findCallBySeq(callSeq);
        if (session != null) {
            synchronized (callManager.pendingInvites) {
                callManager.pendingInvites.remove(session);
            }

            // The ack layout follows the cancel layout: version 13 and above carries the sequence,
            // 16-bit local uid and 32-bit callIdB; older versions carry the sequence, 16-bit
            // callIdA, two fixed bytes and the 32-bit local uid.
            Packet ackPkt;
            if (pv13) {
                if (callManager.packetSender.serverProtocolVersion < 13) {
                    ackPkt = null;
                } else {
                    ackPkt = new Packet();
                    ackPkt.pack8(62);
                    ackPkt.pack8(callSeq);
                    ackPkt.pack16(callManager.packetSender.localUid);
                    ackPkt.pack32(callIdB);
                }
            } else {
                ackPkt = new Packet();
                ackPkt.pack8(11);
                ackPkt.pack8(callSeq);
                ackPkt.pack16(callIdA);
                ackPkt.pack8(5);
                ackPkt.pack8(57);
                ackPkt.pack32(callManager.packetSender.localUid);
            }
            // A null ack is reported to the call indicator instead of being sent.
            if (ackPkt != null) {
                callManager.eventBus.sendTransactionResponse(srcConnection, ackPkt, session.transactionId);
            } else {
                callManager.callIndicator.reportError(1, "null packet");
            }

            // If this is a group call, look for an active call for this group
            CallInstance call = null;
            // Only group sessions can have an existing call. Ad hoc sessions leave call null and
            // take the first branch below.
            if (session.groupCall) {
                call = callManager.findActiveCallByChannel(session.groupId);
            }

            // A call that is ending or has a pending end counts as no call, so the cancel is
            // handled as if nothing had joined.
            if (call == null || call.isCallEnding() || call.pendingCallEnd) {
                boolean emergencyFailed = false;
                boolean emergencyRetrying = false;
                // If this was an outstanding emergency call invite we initiated we may want to escalate if nothing else
                // happened while we were waiting.
                if (callManager.activeChannelIndex > 0 && session.groupId == callManager.activeChannelIndex) {
                    // Applies only when the session's group is the one stored in
                    // activeChannelIndex. Reason 24 means try again, as the log states. Reasons 9,
                    // 0 and 20 mark the emergency as failed. Any other reason schedules
                    // timeoutTask again after 1000 ms and marks it as retrying.
                    if (cancelReason == 24) {
                        DebugLog.debug0(2, "CMI: Server canceled emergency call but told us to try again.");
                    } else if (cancelReason == 9 || cancelReason == 0 || cancelReason == 20) {
                        // End emergency. We're doomed.
                        DebugLog.debug0(1, "CMI: Server canceled emergency and there is no recovery. We are doomed.");
                        emergencyFailed = true;
                    } else {
                        DebugLog.debug0(2, "CMI: Server canceled call. Restart emergency call timer");
                        callManager.clock.schedule(callManager.timeoutTask, 1000L);
                        emergencyRetrying = true;
                    }

                    // For retryable reasons with no free instance, one active call is ended to
                    // make room. The lowest getPriority value among calls that are not underway is
                    // chosen, and ties keep the earlier one; for priorities 3, 1, 1 the first call
                    // with 1 is ended.
                    if(cancelReason != 9 && cancelReason != 0 &&
                            cancelReason != 20) {
                        // See if an active call can be canceled.
                        if (callManager.channelCalls.isEmpty()) {
                            // We will have to cancel something to make room
                            CallInstance index = null;

                            CallInstance[] channels;
                            synchronized (callManager.activeChannels) {
                                channels = callManager.activeChannels.toArray(new CallInstance[0]);
                            }
                            // pick the lowest priority call that is not underway
                            for (CallInstance c : channels) {
                                if (!c.isUnderway()) {
                                    // This is a call we can end
                                    if (index == null || index.getPriority() > c.getPriority()) {
                                        index = c;
                                    }
                                }
                            }

                            if (index != null) {
                                DebugLog.debug0(8, "CMI: Try to end active call to make room for emergency call");
                                index.taskRunner.enqueue(new CallActionTask(2, 0, index));
                            }
                        }
                    }
                }

                // Handle list sync and retry requests from the server
                if (cancelReason == 7 || cancelReason == 27) {
                    // Reasons 7 and 27 restart the service bus list sync. The cancel is still
                    // logged and reported below.
                    DebugLog.debug0(2,"CMI: list sync issue. attempt to sync.");
                    this.callManager.serviceBus.start();
                } else if (cancelReason == 24) {
                    // For a group, the same session is sent again with a fresh sequence number
                    // taken from callSequence. The packet carries the group id and two zero bytes,
                    // plus two more bytes when the session is an emergency. If the transaction is
                    // queued (id 0 or above), the counter wraps modulo 256 (255 becomes 0), the
                    // session goes back into pendingInvites, and the method returns before logging
                    // or notifying. A negative id falls through and reports the cancel as usual.
                    if (session.groupCall) {
                        DebugLog.debug1(8,
                                "CMI: Server told us to try again for gid=", session.groupId);
                        int seq = session.callId = callManager.callSequence;
                        Packet outPkt = new Packet();
                        outPkt.pack8(51);
                        outPkt.pack8(seq);
                        outPkt.pack16(callManager.packetSender.localUid);
                        outPkt.pack8(7);
                        outPkt.pack8(54);
                        outPkt.pack32(session.groupId);
                        outPkt.pack8(0);
                        outPkt.pack8(0);
                        if (session.emergency) {
                            outPkt.pack8(1);
                            outPkt.pack8(61);
                        }
                        session.transactionId = callManager.eventBus.queueTransaction(outPkt, false);
                        if (session.transactionId >= 0) {
                            // Increment the call sequence
                            callManager.callSequence = (callManager.callSequence + 1) % 256;
                            synchronized (callManager.pendingInvites) {
                                callManager.pendingInvites.add(session);
                            }
                            // jump out so we don't show a notification.
                            return;
                        }
                    } else {
                        DebugLog.debug0(2,"CMI: Server told us to try again on an adhoc call. Oh well");
                    }
                }

                // Reached for every cancel with no live call except a successfully queued retry.
                callManager.logCallCancel(callIdB, session, cancelReason);

                // A failed emergency is reported only while the service callback is not released.
                // The call controller gets end reason 20, each end listener in a snapshot taken
                // under the listener lock gets a posted runnable with the group id and 1, and a
                // call event with 20 is raised.
                if (emergencyFailed) {
                    int groupId = session.groupId;
                    if (!callManager.serviceCallback.released) {
                        callManager.serviceCallback.callController.onCallEnded(null, 20, false);
                        CallEndHandler[] observers;
                        synchronized (callManager.serviceCallback.listeners) {
                            observers = (CallEndHandler[]) callManager.serviceCallback.listeners.snapshotItems()
                                    .toArray(new CallEndHandler[0]);
                        }
                        LogUtil.appendAndLog(new StringBuilder("deliver to "), observers.length, "CMO");
                        for (CallEndHandler observer : observers) {
                            callManager.serviceCallback.handler.post(new IndexedSwitchRunnable(observer, groupId, 1));
                        }
                        callManager.serviceCallback.notifyCallEvent(20, false);
                    }
                } else {
                    if (session.groupCall) {
                        callManager.serviceCallback.groupCallCanceled(session.groupId, cancelReason, emergencyRetrying);
                    } else {
                        // The first participant entry is skipped and the remaining user ids are
                        // passed. For three entries the array holds the ids at indices 1 and 2.
                        // With zero or one entry, null is passed.
                        int participantCount = 0;
                        if (session.participants != null && session.participants.length > 1) {
                            participantCount = session.participants.length - 1;
                        }

                        int[] participantIds = null;
                        if (participantCount > 0) {
                            participantIds = new int[participantCount];
                            for (int i = 1, j = 0; i < session.participants.length; ++i, ++j) {
                                participantIds[j] = session.participants[i].userId;
                            }
                        }
                        callManager.serviceCallback.adhocCallCanceled(participantIds, cancelReason);
                    }
                }

                // Once no active channel and no pending invite remain, connectionState goes from 1
                // back to 0 with the same notifications used when it was raised.
                if (callManager.activeChannels.size() == 0 && callManager.pendingInvites.size() == 0) {
                    if (callManager.connectionState == 1) {
                        callManager.connectionState = 0;
                        if (callManager.serviceCallback != null)
                            callManager.serviceCallback.stateChange(0);
                        callManager.callIndicator.onCallStateChange(callManager.connectionState);
                    }
                }
            }
            else {
                // The group already has a live call, so no notification is raised. If it is the
                // emergency group, escalation is queued on that call's task runner, because the
                // call has already been joined.
                DebugLog.debug1(2, "CMI: Got a cancel for group we are already in call with, gid=", session.groupId);
                if (callManager.activeChannelIndex > 0 && session.groupId == callManager.activeChannelIndex) {
                    DebugLog.debug0(2, "CMI: And it's an emergency. Escalate it.");
                    // We already joined the call so we can escalate now.
                    call.taskRunner.enqueue(new EscalateToEmergencyTask(call, false, false));
                }
            }
        }
        else {
            // An unknown sequence is only logged; no ack is sent.
            DebugLog.debug1(2, "CMI: Cannot get call for seq ", callSeq);
        }
    }

    /**
     * Ends the call matching callId (searched with 0 as the first id) using end reason 17, then
     * moves its instance from activeChannels back to the free pool in a reset state, without
     * waiting for the end to finish. An unknown id is only logged.
     */
    public final void overrideCall(int callId) {
        CallInstance call = callManager.findChannelByIndex( 0, callId);
        if (call != null) {
            DebugLog.debug1(2, "CMI: found override callid=", callId);
            // End the overridden call locally.
            call.endCall(17, false, false);
            synchronized (callManager.activeChannels) {
                // Move the channelCall back to the pool
                callManager.activeChannels.remove(call);
                call.reset();
                callManager.channelCalls.add(call);
            }
        } else {
            DebugLog.debug1(2, "CMI: cannot find override callid=", callId);
        }
    }
}
