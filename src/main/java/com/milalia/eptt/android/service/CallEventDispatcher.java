/*
 * Relays events for one EmergencyCall to the call manager, the chat service and every registered
 * VoiceQualityNotifier. Most methods first update shared state on the calling thread (manager
 * selection, emergency mode, duty mode, chat-service broadcasts), then copy the listener registry
 * under its lock and post one Runnable per listener to a Handler on the supplied Looper. Listener
 * callbacks therefore run later, on that Looper's thread, and see the listener set as it was at
 * the moment of the snapshot. Floor events reach the manager's PttStateMachine only when this call
 * is the manager's selectedTxCall. callUpdated is the exception to the order: it posts to
 * listeners before it updates the chat service.
 */
package com.milalia.eptt.android.service;

import java.util.ArrayList;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import ui.DelayedAction;
import app.listeners.VoiceQualityNotifier;
import app.voice.LogHelper;
import dispatch.ProfileConnectTask;
import app.ui.handlers.CallEndedRunnable;
import app.talnedor.bridge.ListenerRegistry;
import com.milalia.eptt.android.common.EmergencyMode;
import com.milalia.eptt.core.common.CallEndReason;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

/**
 * Holds no state of its own beyond the four references below; all listener work is deferred to the
 * handler.
 */
public final class CallEventDispatcher {
    public final EmergencyCallManager callManager;
    public final Handler handler;
    /**
     * The single call whose events this dispatcher relays; every posted task and broadcast refers
     * to it.
     */
    public final EmergencyCall call;
    /**
     * Shared with whoever registers listeners, so each read below copies it while holding its
     * monitor.
     */
    public final ListenerRegistry listeners;
    
    public CallEventDispatcher(final EmergencyCall call, final EmergencyCallManager callManager, final Looper looper) {
        this.listeners = new ListenerRegistry(18);
        this.call = call;
        this.callManager = callManager;
        // Binding the Handler to the given Looper decides which thread runs every listener task
        // posted below.
        this.handler = new Handler(looper);
    }
    
    public final void callEnded(final int cdr, final boolean isMO) {
        Debugger.i("CallO", "callEnded, byMe=" + isMO + ", reason=" + CallEndReason.getName(cdr) + "(" + cdr + ")");
        // The manager is told about the end before any listener task is posted, so listeners that
        // run later see the manager's updated state.
        this.callManager.onCallEnded(this.call, cdr, false);
        final VoiceQualityNotifier[] array;
        // Copying under the lock lets listeners be added or removed while the posted tasks are
        // pending, without affecting this delivery; an empty registry posts nothing.
        synchronized (this.listeners) {
            array = (VoiceQualityNotifier[]) this.listeners.snapshotItems().toArray(new VoiceQualityNotifier[0]);
        }
        LogHelper.appendLogInt(new StringBuilder("deliver to "), array.length, "CallO");
        for (final VoiceQualityNotifier voiceQualityNotifier : array) {
            // One task per listener, each run on the handler thread in posting order.
            this.handler.post(new CallEndedRunnable(voiceQualityNotifier, isMO, cdr));
        }
        final CallRecordingPlayer configManager = this.callManager.app.configManager;
        // The recording store is re-enabled only when a config manager exists; a null one is
        // skipped.
        if (configManager != null) {
            configManager.talkBurstStore.enabled = true;
        }
    }
    
    /**
     * Updates no manager state and writes no event log line; only listeners receive the location,
     * via ProfileConnectTask with mode 5.
     */
    public final void deliverLocation(final int callId, final LocationInfo locationInfo) {
        final VoiceQualityNotifier[] array;
        synchronized (this.listeners) {
            array = (VoiceQualityNotifier[]) this.listeners.snapshotItems().toArray(new VoiceQualityNotifier[0]);
        }
        LogHelper.appendLogInt(new StringBuilder("deliver to "), array.length, "CallO");
        for (final VoiceQualityNotifier voiceQualityNotifier : array) {
            this.handler.post(new ProfileConnectTask(voiceQualityNotifier, callId, locationInfo, 5));
        }
    }
    
    public final void floorTaken(final Participant participant, final boolean isSelf, final String talkerName) {
        // Names go through DebugLog.beSensitive before logging.
        Debugger.i("CallO", "floorTaken, username=" + DebugLog.beSensitive(participant.name) + ", talkerName=" + DebugLog.beSensitive(talkerName));
        final Configuration configuration = this.callManager.app.getConfiguration();
        // If no configuration is loaded, the self check is skipped and the event is processed as
        // someone else's floor.
        if (configuration != null) {
            final int userId = participant.userId;
            // A taker whose positive userId matches the configured user ends the method here, so
            // no sink task, broadcast or listener task is produced; a userId of 0 or below never
            // matches.
            if (userId > 0 && userId == configuration.userId) {
                Debugger.i("CallO", "floorTaken for myself");
                return;
            }
        }
        final EmergencyCallManager emergencyCallManager = this.callManager;
        final EmergencyCall emergencyCall = this.call;
        Debugger.i("ESCCallMan", "floorTaken");
        // Only the call tracked as selectedTxCall notifies the event sink.
        if (emergencyCall == emergencyCallManager.selectedTxCall) {
            final PttStateMachine eventSink = emergencyCallManager.eventSink;
            // Posted to the state machine's own handler, not this dispatcher's, with event mode 7.
            eventSink.mHandler.post(new FloorEventTask(eventSink, emergencyCall, 7));
        }
        final ESChatService chatService = emergencyCallManager.app.chatService;
        // Without a chat service, no FLOOR_TAKEN broadcast and no PTT call update are sent, but
        // listeners are still notified.
        if (chatService != null) {
            final IntentBroadcaster serviceHelper = chatService.serviceHelper;
            final Bundle bundle = new Bundle();
            bundle.putInt("com.milalia.eptt.android.CALL_ID", emergencyCall.getCallId());
            bundle.putInt("com.milalia.eptt.android.TALKER_ID", participant.userId);
            // The passed talkerName wins over participant.name; if both are null the bundle has no
            // TALKER_NAME extra.
            if (talkerName != null) {
                bundle.putString("com.milalia.eptt.android.TALKER_NAME", talkerName);
            }
            else if (participant.name != null) {
                bundle.putString("com.milalia.eptt.android.TALKER_NAME", participant.name);
            }
            serviceHelper.send(bundle, "com.milalia.eptt.android.FLOOR_TAKEN");
            // The chat service records state 3 with the participant's name, not the talkerName
            // override.
            chatService.updatePttCall(emergencyCall.getId(), 3, participant.name, emergencyCall.isRecording(), emergencyCall.isDuplex());
        }
        final VoiceQualityNotifier[] array;
        synchronized (this.listeners) {
            array = (VoiceQualityNotifier[]) this.listeners.snapshotItems().toArray(new VoiceQualityNotifier[0]);
        }
        LogHelper.appendLogInt(new StringBuilder("deliver to "), array.length, "CallO");
        // Both flags are computed once before the loop, so every listener gets the same values
        // even if the manager's selection changes before the tasks run.
        final boolean isFocused = this.callManager.selectedRxCall == this.call;
        final boolean isMonitored = this.callManager.selectedTxCall == this.call;
        for (final VoiceQualityNotifier voiceQualityNotifier : array) {
            this.handler.post(new FloorTakenTask(voiceQualityNotifier, participant, isSelf, talkerName, isFocused, isMonitored));
        }
    }
    
    public final void emergencyStarted(final boolean b) {
        final EmergencyCallManager emergencyCallManager = this.callManager;
        final EmergencyCall emergencyCall = this.call;
        // A duplex call not yet INITIATOR becomes INITIATOR and the manager's emergencyCall. Any
        // other call moves from NONE to RECEIVER, so a non-duplex call already RECEIVER or
        // INITIATOR is left unchanged. Example: a duplex RECEIVER call becomes INITIATOR; a
        // non-duplex NONE call becomes RECEIVER.
        if (emergencyCall.isDuplex() && emergencyCall.emergencyMode != EmergencyMode.INITIATOR) {
            emergencyCallManager.emergencyCall = emergencyCall;
            emergencyCall.emergencyMode = EmergencyMode.INITIATOR;
            // The audio controller gets the manager's overall mode, read after this call's mode
            // has been changed.
            emergencyCallManager.audioController.setEmergencyMode(emergencyCallManager.getEmergencyMode());
        }
        else if (emergencyCall.emergencyMode == EmergencyMode.NONE) {
            emergencyCall.emergencyMode = EmergencyMode.RECEIVER;
            emergencyCallManager.audioController.setEmergencyMode(emergencyCallManager.getEmergencyMode());
        }
        final VoiceQualityNotifier[] array;
        synchronized (this.listeners) {
            array = (VoiceQualityNotifier[]) this.listeners.snapshotItems().toArray(new VoiceQualityNotifier[0]);
        }
        LogHelper.appendLogInt(new StringBuilder("deliver to "), array.length, "CallO");
        for (final VoiceQualityNotifier voiceQualityNotifier : array) {
            // Listeners are notified whether or not the emergency mode changed above.
            this.handler.post(new DelayedAction(3, voiceQualityNotifier, b));
        }
    }
    
    public final void callStateChanged(final int value) {
        Debugger.i("CallO", "callStateChange: " + value);
        // The manager handles the new state before listeners are queued.
        this.callManager.onCallStateChanged(value, this.call);
        final VoiceQualityNotifier[] array;
        synchronized (this.listeners) {
            array = (VoiceQualityNotifier[]) this.listeners.snapshotItems().toArray(new VoiceQualityNotifier[0]);
        }
        LogHelper.appendLogInt(new StringBuilder("deliver to "), array.length, "CallO");
        for (final VoiceQualityNotifier voiceQualityNotifier : array) {
            // Mode 2 selects the default branch of CallEventTask, which dispatches a
            // StateChangeEvent2 carrying the state value.
            this.handler.post(new CallEventTask(voiceQualityNotifier, value, 2));
        }
    }
    
    public final void callUpdated() {
        Debugger.i("CallO", "callUpdate");
        final VoiceQualityNotifier[] array;
        synchronized (this.listeners) {
            array = (VoiceQualityNotifier[]) this.listeners.snapshotItems().toArray(new VoiceQualityNotifier[0]);
        }
        LogHelper.appendLogInt(new StringBuilder("deliver to "), array.length, "CallO");
        for (final VoiceQualityNotifier voiceQualityNotifier : array) {
            // Listeners are queued before the chat service is updated, the reverse of the order
            // used in the other methods.
            this.handler.post(new DispatchRunnable2(voiceQualityNotifier, 3));
        }
        final EmergencyCallManager emergencyCallManager = this.callManager;
        final EmergencyCall emergencyCall = this.call;
        // With no active participant, the chat service receives a null talker name.
        final Participant activeParticipant = emergencyCall.getActiveParticipant();
        final ESChatService chatService = emergencyCallManager.app.chatService;
        if (chatService != null) {
            chatService.updatePttCall(emergencyCall.getId(), emergencyCall.getNumber(), (activeParticipant != null) ? activeParticipant.name : null, emergencyCall.isRecording(), emergencyCall.isDuplex());
        }
    }
    
    /**
     * For the tracked selectedTxCall, duty mode 0 is switched to 1 on floor grant.
     */
    public final void floorGranted(final int value) {
        // Runs the sink and duty-mode step before the broadcast and the listener tasks.
        Debugger.i("CallO", "floorGrant");
        final EmergencyCallManager emergencyCallManager = this.callManager;
        final EmergencyCall emergencyCall = this.call;
        Debugger.i("ESCCallMan", "floorGrant call=" + emergencyCall.getId());
        final CoreServiceManager app = emergencyCallManager.app;
        if (emergencyCall == emergencyCallManager.selectedTxCall) {
            final PttStateMachine eventSink = emergencyCallManager.eventSink;
            // Event mode 3 goes to the state machine's handler.
            eventSink.mHandler.post(new FloorEventTask(eventSink, emergencyCall, 3));
            final ServiceStateManager preferences = app.preferencesManager;
            if (preferences.serviceStates.dutyMode == 0) {
                preferences.setDutyMode(1);
            }
        }
        final ESChatService chatService = app.chatService;
        if (chatService != null) {
            final IntentBroadcaster serviceHelper = chatService.serviceHelper;
            final Bundle bundle = new Bundle();
            bundle.putInt("com.milalia.eptt.android.CALL_ID", emergencyCall.getCallId());
            serviceHelper.send(bundle, "com.milalia.eptt.android.FLOOR_GRANTED");
            // State 2 with a null talker name, as the local user holds the floor.
            chatService.updatePttCall(emergencyCall.getId(), 2, null, emergencyCall.isRecording(), emergencyCall.isDuplex());
        }
        final VoiceQualityNotifier[] array;
        synchronized (this.listeners) {
            array = (VoiceQualityNotifier[]) this.listeners.snapshotItems().toArray(new VoiceQualityNotifier[0]);
        }
        LogHelper.appendLogInt(new StringBuilder("deliver to "), array.length, "CallO");
        for (final VoiceQualityNotifier voiceQualityNotifier : array) {
            // Mode 1 makes CallEventTask call updateTalkerIndex with the granted value.
            this.handler.post(new CallEventTask(voiceQualityNotifier, value, 1));
        }
    }
    
    /**
     * Only the tracked selectedTxCall reaches the event sink; all listeners are notified
     * regardless.
     */
    public final void floorDenied() {
        Debugger.i("CallO", "floorDeny");
        final EmergencyCallManager emergencyCallManager = this.callManager;
        final EmergencyCall emergencyCall = this.call;
        Debugger.i("ESCCallMan", "floorDeny call=" + emergencyCall.getId());
        if (emergencyCall == emergencyCallManager.selectedTxCall) {
            final PttStateMachine eventSink = emergencyCallManager.eventSink;
            // Event mode 4 is posted only for the selected transmit call.
            eventSink.mHandler.post(new FloorEventTask(eventSink, emergencyCall, 4));
        }
        final VoiceQualityNotifier[] array;
        synchronized (this.listeners) {
            array = (VoiceQualityNotifier[]) this.listeners.snapshotItems().toArray(new VoiceQualityNotifier[0]);
        }
        LogHelper.appendLogInt(new StringBuilder("deliver to "), array.length, "CallO");
        for (final VoiceQualityNotifier voiceQualityNotifier : array) {
            // No chat-service broadcast is made for a denial; listeners get DispatchRunnable2 with
            // mode 2.
            this.handler.post(new DispatchRunnable2(voiceQualityNotifier, 2));
        }
    }
    
    public final void emergencyCancelled() {
        Debugger.i("CallO", "emergencyCancel");
        // The manager's receiver state for this call is cleared before listeners are queued.
        this.callManager.clearReceiverCall(this.call);
        final VoiceQualityNotifier[] array;
        synchronized (this.listeners) {
            array = (VoiceQualityNotifier[]) this.listeners.snapshotItems().toArray(new VoiceQualityNotifier[0]);
        }
        LogHelper.appendLogInt(new StringBuilder("deliver to "), array.length, "CallO");
        for (final VoiceQualityNotifier voiceQualityNotifier : array) {
            this.handler.post(new DispatchRunnable2(voiceQualityNotifier, 5));
        }
    }
}
