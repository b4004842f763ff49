/*
 * Relays the signalling and media indications of one call controller. Most methods log the message
 * and forward it unchanged to the controller's current state object, so what happens depends on
 * which state is active at that moment. A few methods act on their own: floorRelease picks an
 * action from a report code, playTones marks tones as pending, the emergency acknowledgement
 * methods cancel the resend timer or raise an error, and processPendingFloorRelease sends the
 * transmit report, moves the controller to floor state 4 and starts the resend. addDropCount adds
 * to the receive report.
 */
package app.call2;

import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.core.common.EmergencyState;
import com.milalia.eptt.core.common.FloorState;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.PlatformMarkerE;

import app.messagedb.TimerScheduler;
import callstate.CallState2;

/** Passes signalling and media indications of a call on to its current call state. */
public final class CallProcMessageRelay
{
    /**
     * The controller whose currentState receives the forwarded indications; currentState is read
     * on each call, so an indication reaches whichever state object is current at that moment.
     */
    public final CallController callProc;

    public CallProcMessageRelay(CallController callController)
    {
        callProc = callController;
    }

    public void ackMsg()
    {
        DebugLog.debug2(8, "CP[", callProc.slot, "]: SoD ackMsgInd");
        callProc.currentState.onAckMsgInd();
    }

    public void cancelMsg(int errCode, int unused)
    {
        DebugLog.debug2(8, "CP[", callProc.slot, "]: SoD cancelMsgInd");
        callProc.currentState.onCancelMsgInd(errCode, unused);
    }

    public void floorTakenNameMsg(int dataState, int rxReport, int ownerUid,
            String ownerName, int ptName, boolean broadcastOnly)
    {
        DebugLog.debug7(32, "CP[", callProc.slot,
                      "]: SoD floorTakenNameMsgInd: ", ownerName,
                      ", floorState=", FloorState.getName(callProc.callState),
                      ", op=", broadcastOnly);

        callProc.currentState.onFloorTakenNameMsgInd(dataState, rxReport,
                ownerUid, ownerName, ptName, broadcastOnly);
    }

    public void floorTakenMsg(int floorId, int txReport, int ptVolume, boolean broadcastOnly)
    {
        DebugLog.debug3(8, "CP[", callProc.slot,
                     "]: SoD floorTakenMsgInd: ", txReport);
        callProc.currentState.onFloorTakenMsgInd(floorId, txReport, ptVolume, broadcastOnly);
    }

    public void byeMsg(int code, int subCode, boolean flag)
    {
        DebugLog.debug2(8, "CP[", callProc.slot, "]: SoD byeMsgInd");
        callProc.currentState.onByeMsgInd(code, subCode, flag);
    }

    public void floorRelease(int txReport)
    {
        // Report 0 releases the floor only in the CONNECTED state. Report values other than 0, 2,
        // 3 and 4 are ignored.
        if (txReport == 0) {
            if (callProc.currentState.getState() == CallState2.CONNECTED) {
                callProc.currentState.onFloorRelease();
            }
        }
        else if (txReport == 2) {
            // Report 2 reaches the current state as timer tick 13.
            callProc.currentState.onTimerTick(13);
        }
        else if (txReport == 3) {
            // Report 3 raises call error 1 on the session.
            callProc.session.callErrorInd(
                    1,
                    "data protocol error");
        }
        else if (txReport == 4) {
            // For report 4, when the floor state is 2 the session is first told that the floor is
            // revoked; the floor release then goes to the current state whatever that state is.
            if (callProc.callState == 2) {
                DebugLog.debug2(2, "CP[", callProc.slot,
                              "]: Recorder error while floor granted. Revoke.");
                DebugLog.event("FLOOR_REVOKE REASON=ERROR");
                callProc.session.floorRevokeInd();
            }
            DebugLog.debug3(2, "CP[", callProc.slot, "]: floorRelease in state: ",
                      callProc.currentState.getState());
            callProc.currentState.onFloorRelease();
        }

    }

    public void floorGrantMsg(int floorId, int ptVolume)
    {
        DebugLog.debug2(8,
                "CP[", callProc.slot, "]: SoD floorGrantMsgInd");
        callProc.currentState.onFloorGrantMsgInd(floorId, ptVolume);
    }

    // v1.3 variant of floorTakenNameMsg
    public void floorTakenV13Msg(int callId, int rxReport, int rxCoder,
            String talker, int priority, boolean broadcastOnly)
    {
        DebugLog.debug7(32, "CP[", callProc.slot,
                      "]: SoD floorTakenV13MsgInd: ", talker,
                      ", floorState=", FloorState.getName(callProc.callState),
                      ", op=", broadcastOnly);

        callProc.currentState.onFloorTakenV13MsgInd(callId, rxReport, rxCoder,
                talker, priority, broadcastOnly);
    }

    public void emergencyStateMsg(int count, EmergencyState emergencyState, int callIdLen, int[] callIdBuf)
    {
        DebugLog.debug2(8, "CP[", callProc.slot,
                     "]: SoD emergencyStateMsgInd");

        callProc.currentState.onEmergencyStateMsgInd(count, emergencyState, callIdLen, callIdBuf);
    }

    public void locationMsg(int mpId, LocationInfo loc)
    {
        DebugLog.debug2(8, "CP[", callProc.slot,
                     "]: SoD locationMsgInd");

        callProc.currentState.onLocationMsgInd(mpId, loc);
    }

    public void playTones()
    {
        DebugLog.debug5(8,
                  "CP[", callProc.slot, "]: SoD playTones, floorState=", FloorState.getName(callProc.callState),
                  " playedTones", callProc.floorPending);


        // The controller is reached through the current state's back reference, not through
        // callProc directly.
        final CallController callProcessor = callProc.currentState.callProcessor;
        // A stopped call ignores the request. Otherwise floorPending is set, and later calls
        // return early for as long as it stays set.
        if (callProcessor.currentState.getState() != CallState2.STOPPED) {
            // only the first request is handled
            if (callProcessor.floorPending) {
                return;
            }

            callProcessor.floorPending = true;
            final CallInstance instance = callProcessor.session.call;
            // With no call data the only result is a log line; floorPending stays set either way.
            if (instance.callData == null) {
                DebugLog.debug2(2,
                          "CI[", instance.instanceId, "]: Drop playToneCommands on invalid call");
            }
        } // call state

    } // playTones

    public void cancelAckMsg()
    {
        DebugLog.debug2(8, "CP[", callProc.slot, "]: SoD cancelAckMsgInd");
        callProc.currentState.onCancelAckMsgInd();
    }

    public void floorDenyMsg(int reason)
    {
        DebugLog.debug2(8, "CP[", callProc.slot, "]: SoD floorDenyMsgInd");
        callProc.currentState.onFloorDenyMsgInd(reason);
    }

    public void floorIdleMsg(int unused)
    {
        DebugLog.debug2(8, "CP[", callProc.slot, "]: SoD floorIdleMsgInd");
        callProc.currentState.onFloorIdleMsgInd(unused);
    }

    public void floorRevokeMsg(int unused)
    {
        DebugLog.debug2(8, "CP[", callProc.slot, "]: SoD floorRevokeMsgInd");
        callProc.currentState.onFloorRevokeMsgInd(unused);
    }

    public void okMsg(int unused)
    {
        DebugLog.debug2(8, "CP[", callProc.slot, "]: SoD okMsgInd");
        callProc.currentState.onOkMsgInd(unused);
    }

    public void addDropCount(int count)
    {
        // Drop counts add up across calls; nothing here resets or bounds the sum.
        callProc.rxReport.dropCount += count;
    }

    public void ringingAckMsg()
    {
        DebugLog.debug2(8, "CP[", callProc.slot, "]: SoD ringingAckMsgInd");
        callProc.currentState.onRingingAckMsgInd();
    }

    public void ringingMsg(int unused)
    {
        DebugLog.debug2(8, "CP[", callProc.slot, "]: SoD ringingMsgInd");
        callProc.currentState.onRingingMsgInd(unused);
    }

    public void emergencyStateAckMsg()
    {
        DebugLog.debug2(8, "CP[", callProc.slot, "]: SoD emergencyStateAckMsgInd");

        BaseCallState baseState  = callProc.currentState;
        {
            DebugLog.debug3(8,
                    "CP[", baseState.callProcessor.slot, "]: emergencyStateAckMsgInd in state ", baseState.getState());
            // stop the emergency state resend timer
            RetryTimer temp = baseState.callProcessor.resetTask;
            // The timer's owner is cast back to CallController, whose platform cancels the timer,
            // so no further emergency state resends go out.
            final CallController owner = (CallController)temp.owner;
            owner.platform.cancel(temp);
        }
    }

    public void emergencyStateNackMsg()
    {
        DebugLog.debug2(8, "CP[", callProc.slot, "]: SoD emergencyStateNackMsgInd");

        BaseCallState baseState = callProc.currentState;
        {
            // A NACK raises call error 6 on the session unless the call is stopped.
            if (baseState.getState() != CallState2.STOPPED) {
                baseState.callProcessor.session.callErrorInd(
                        6,
                        null);
            }
        }
    }

    public void byeAckMsg()
    {
        DebugLog.debug2(8, "CP[", callProc.slot, "]: SoD byeAckMsgInd");
        callProc.currentState.onByeAckMsgInd();
    }

    public void talkerNameAck()
    {
        DebugLog.debug2(8, "CP[", callProc.slot, "]: SoD talkerNameAck");
        callProc.currentState.onTalkerNameAckMsgInd();
    }

    // Handle v1.3 emergency state
    public void emergencyStateV13Msg(int tid, EmergencyState emergencyState, int callIdLen, int[] callIdBuf)
    {
        DebugLog.debug2(8, "CP[", callProc.slot,
                      "]: SoD emergencyStateV13MsgInd");

        callProc.currentState.onEmergencyStateV13MsgInd(tid, emergencyState, callIdLen, callIdBuf);
    }

    // Handle v1.3 location
    public void locationV13Msg(int callId, LocationInfo loc)
    {
        DebugLog.debug2(8, "CP[", callProc.slot,
                      "]: SoD locationV13MsgInd");

        callProc.currentState.onLocationV13MsgInd(callId, loc);
    }

    /**
     * Releases the floor when forced or when a floor release is pending.
     */
    public void processPendingFloorRelease(boolean flush)
    {
        // flush forces the release even when emergencyPending is not set. The flag is cleared
        // first, so a second call without flush does nothing.
        if (flush || callProc.emergencyPending) {
            DebugLog.debug2(8,
                    "CP[", callProc.slot, "]: Process pending floor release");
            callProc.emergencyPending = false;
            final PlatformMarkerE marker = callProc.listener;
            // When a listener is present it supplies the current location and must be a
            // LocationTracker for the cast to succeed; otherwise the report carries null.
            final LocationInfo loc = marker != null ?
                    ((LocationTracker) marker).getCurrentLocation(false) :
                        null;

            // The steps run in this order: the transmit report goes out, the transmit quality is
            // reported, the state changes to 4 with the saved pending arguments, and the resend
            // starts for state 4.
            callProc.sendTxReport(true, loc);
            callProc.callActions.onTxQuality(callProc.statusU, callProc.txReport);
            callProc.setState(4,
                    callProc.pendingArg1,
                    callProc.pendingArg2);
            callProc.floorControl.startResend(4);
        }
    }

    /**
     * The data plane's recorder has stopped (flush: after a recorder error); the floor release
     * that waited for it goes out now.
     */
    public void onRecorderStopped(boolean flush)
    {
        // Because the call is passed on unchanged, a stop without flush releases the floor only
        // when emergencyPending is set.
        processPendingFloorRelease(flush);
    }
}
