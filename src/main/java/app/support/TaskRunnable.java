/*
 * Runs one deferred action as a Runnable: the integer kind picks a branch in run(), and target and
 * argument are cast to whatever types that branch expects. Most branches are short forwarders that
 * turn a value into an event for a listener, pass a BLE state, scan or error callback on to a
 * settings fragment, or release a wake lock. Three branches carry real logic: kind 22 builds and
 * announces a new push-to-talk call through setupCall(), kind 20 finishes a service start command
 * and acts on the intent's action, and kinds not listed store a fresh contact, group or member
 * list and notify PttListeners. Kind 17 and kind 19 are the floor-request retry step and the
 * event-looper thread body, and they only work together with the objects that post them.
 */
package app.support;

import app.injection.ESChatBleManagerErrorTypeSwitchMap;

import app.events.AutomatedCallTesterStateChangeEvent;
import app.events.CallEvent;
import app.events.CallHistoryEvent;
import app.events.LocationResultsEvent;
import app.events.SelectedGroupTxChangedEvent;
import app.events.VoiceQualityRxReportEvent;
import app.events.VoiceQualityTxReportEvent;

import app.call2.CallManager;
import app.call2.CallInstance;
import com.milalia.eptt.android.service.CallEndHandler;
import app.call2.SelectGroupTask;

import app.call2.CallSession;



import app.recents.RecentCallsManager;


import app.messagedb.TimerScheduler;


import app.listeners.VoiceQualityNotifier;

import app.talnedor.bridge.ListenerRegistry;

import app.text.Checks;


import app.voice.AudioPlayer;
import app.voice.LogHelper;
import app.voice.AudioController;

import permissions.PermissionUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;


import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.R;
import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.android.common.EmergencyMode;
import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.android.dialog.BaseDialog;
import com.milalia.eptt.android.eschatwidget.ESChatWidget;
import com.milalia.eptt.android.eschatwidget.ESChatWidgetMode;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.LocationManagerEventListener;
import com.milalia.eptt.android.service.CallEventDispatcher;
import com.milalia.eptt.android.service.CallNotifier;
import com.milalia.eptt.android.service.ChannelSelectorListener;
import com.milalia.eptt.android.service.ChannelSelectorManager;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.EmergencyCallManager;
import com.milalia.eptt.android.service.EmergencyTimeout;
import com.milalia.eptt.android.service.ESChatChannelSelectorListener$Source;
import com.milalia.eptt.android.service.ESChatBleManagerError;
import com.milalia.eptt.android.service.ESChatService;
import com.milalia.eptt.android.service.ESChatServiceNotification;
import com.milalia.eptt.android.service.IntentBroadcaster;
import com.milalia.eptt.android.service.PttListener;
import com.milalia.eptt.android.service.PttStateMachine;
import com.milalia.eptt.android.service.RxBleChatManager;
import com.milalia.eptt.android.service.ServiceEventHandler;
import com.milalia.eptt.android.service.ServiceMessageTask;
import com.milalia.eptt.android.service.SwitchRunnable;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.core.common.AutoCallState;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.DndState;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.core.common.VoiceQualityRxReport;
import com.milalia.eptt.core.common.VoiceQualityTxReport;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.EmergencyVoiceSender;

import java.util.HashMap;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); kinds 8 and 10 to 28 have their own cases, and any other value
     * falls to the default case, which expects a ServiceEventHandler and a List.
     */
    public final int kind;
    /**
     * The object the branch acts on, cast per kind: for example an AudioController for kind 8, a
     * CallNotifier for kinds 22 and 24, and a ServiceEventHandler for the default case. Kind 18
     * never reads it.
     */
    public final Object target;
    /**
     * The value the branch uses, cast per kind; a wrong type for the given kind fails with a
     * ClassCastException when run() executes, not when the task is built.
     */
    public final Object argument;

    /**
     * The parameter order (target, kind, argument) differs from the field order, so callers must
     * pass the kind second.
     */
    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Turns a new call session into an EmergencyCall, registers it, sets emergency mode and tx/rx
     * selection, offers it to handlers, rings or requests the floor, and broadcasts CALL_START.
     * Runs for kind 22 with target a CallNotifier and argument the CallInstance.
     */
    private final void setupCall() {
        // The session must already carry its callData and callProcessor, because the replay under
        // the session lock below reads both.
        final CallNotifier notifier = (CallNotifier) this.target;
        final CallInstance session = (CallInstance) this.argument;

        Configuration configuration = notifier.host.getConfiguration();
        // When no configuration is loaded the priority falls back to 3; it is only logged here.
        // Example: configuration null gives the log line "callPriority=3".
        int callPriority = configuration != null ? configuration.callPriority.use : 3;

        // A running cellular call is ended when an emergency call is initiated.
        try {
            // Reading the cellular call state needs the telephony service and READ_PHONE_STATE; if
            // either is missing the state is treated as CALL_STATE_IDLE, so no cellular call is
            // ended.
            TelephonyManager mgr = (TelephonyManager) notifier.context.getSystemService(Context.TELEPHONY_SERVICE);
            boolean perm = PermissionUtils.isPermissionGranted(notifier.context, "android.permission.READ_PHONE_STATE");
            int phoneCallState;
            if (mgr != null && perm) {
                phoneCallState = mgr.getCallState();
            } else {
                phoneCallState = TelephonyManager.CALL_STATE_IDLE;
            }
            Debugger.i("CMO", "call callPriority=" + callPriority + ", phoneCallState=" + phoneCallState + ", perm=" + perm);
            // Only an emergency that this device initiated ends a cellular call; a received
            // emergency or an ordinary PTT call leaves any phone call running.
            if (phoneCallState != TelephonyManager.CALL_STATE_IDLE && session.isInitiatedEmergency()) {
                Debugger.i("CMO", "In initiated emergency call. Ending voice call: result="
                        + notifier.host.telephonyHelper.endCsCall());
            }
        } catch (Exception e) {
            // Telephony failures are only logged, so call setup always continues to the code
            // below.
            Debugger.e("CMO", "ERROR: could not connect to telephony subsystem");
            Debugger.e("CMO", "Exception object: " + e);
        }

        Debugger.i("CMO", "createESChatCall");

        final EmergencyCallManager callManager = notifier.callController;
        final EmergencyCall call = new EmergencyCall(callManager, session);
        // The dispatcher wraps the new call and delivers its events on the core manager's
        // eventLooper; it is set both as the call's floorControl and, below, as the session's
        // callUi.
        final CallEventDispatcher sink = new CallEventDispatcher(call, callManager, callManager.app.eventLooper);
        call.floorControl = sink;
        final CallInstance callState = session;

        // With the session locked, the dispatcher is attached and then brought up to date with
        // what the session already holds: a nonzero state, an emergency start, and the current
        // floor phase.
        synchronized (callState) {
            callState.callUi = sink;

            int state = callState.state;
            // State 0 is not replayed, so a session still at 0 produces no callStateChanged on the
            // new dispatcher.
            if (state != 0) {
                sink.callStateChanged(state);
            }

            if (callState.isEmergency()) {
                callState.logEmergencyCall();
                sink.emergencyStarted(callState.callData.emergency);
            }

            int phase = callState.callProcessor.callState;
            // A negative floor phase is clamped to 0, which matches neither branch below; only
            // phase 2 (floor granted, with the current index) and phase 3 (floor taken, only when
            // a talker is known) are replayed.
            if (phase < 0) {
                phase = 0;
            }
            if (phase == 2) {
                sink.floorGranted(callState.callData.currentIndex);
            } else if (phase == 3) {
                Participant currentTalker = callState.currentTalker;
                if (currentTalker != null) {
                    sink.floorTaken(currentTalker, callState.currentTalkerEmergency, callState.currentTalkerName);
                }
            }
        }
        // The check keeps activeCalls free of duplicates; a call already present is logged and not
        // added again, so activeCalls.size() below counts each call once.
        synchronized (callManager.activeCalls) {
            if (!callManager.activeCalls.contains(call)) {
                callManager.activeCalls.add(call);
            } else {
                Debugger.w("ESCCallMan", "already had call index=" + call.getIndex() + " in activeCalls");
            }
        }

        {
            final EmergencyCallManager CCM = notifier.callController;
            boolean isMO = call.isMobileOriginated();
            boolean isEmergency = callState.isEmergency();

            Debugger.i("ESCCallMan", "setupCall isMO=" + isMO + ", isEmergency=" + isEmergency
                    + ", inAmrEmergnecy=" + CCM.amrEmergencyActive + ", dtnac=" + CCM.deliverPending // "deliver to next adhoc call"
                    + ", bufferModeGid=" + CCM.bufferModeGroupId + ", cc=" + call);

            // A call gets an emergency mode when it is itself an emergency, or while an AMR
            // emergency is active unless the inner test exempts it. Example: not an emergency, AMR
            // active, feature key 23 set, deliverPending false, group call to gid 7 with
            // bufferModeGroupId 5: the inner test is true, so no emergency mode. With gid 5, or an
            // ad hoc call while deliverPending is true, or key 23 unset, the inner test fails and
            // the call is marked.
            if (isEmergency || (CCM.amrEmergencyActive
                    && !(CCM.app.getConfiguration() != null && CCM.app.getConfiguration().featureKeys[23]
                    && (!CCM.deliverPending || call.isGroup())
                    && (!call.isGroup() || call.getGroupId() != CCM.bufferModeGroupId)))) {
                final boolean isInitiatedEmergency = callState.isInitiatedEmergency();
                Debugger.i("ESCCallMan", "inAmrEmergency=" + CCM.amrEmergencyActive
                        + ", isEmergency=" + isEmergency
                        + ", isInitiatedEmergency=" + isInitiatedEmergency
                        + ", ec=" + CCM.emergencyCall + ", bufferModeGid=" + CCM.bufferModeGroupId + ", dtnac=" + CCM.deliverPending);

                // An active AMR emergency wins over the initiator case, and in both cases the call
                // becomes the manager's emergencyCall; a received emergency only gets the RECEIVER
                // mode and is not stored there.
                if (CCM.amrEmergencyActive) {
                    CCM.emergencyCall = call;
                    call.emergencyMode = EmergencyMode.AMR;
                } else if (isInitiatedEmergency) {
                    CCM.emergencyCall = call;
                    call.emergencyMode = EmergencyMode.INITIATOR;
                } else {
                    call.emergencyMode = EmergencyMode.RECEIVER;
                }
                // The audio controller receives the manager's overall emergency mode from
                // getEmergencyMode(), not just this call's mode.
                CCM.audioController.setEmergencyMode(CCM.getEmergencyMode());
            }
        }

        {
            final EmergencyCallManager CCM = notifier.callController;
            // When the AMR feature is on, a group call that is not the AMR emergency call, with
            // classic channel mode and feature key 24 both off, only becomes the RX selection if
            // it is the sole entry in activeCalls. Every other call is selected for both TX and
            // RX.
            if (CCM.isAmrFeatureEnabled()) {
                CoreServiceManager app = CCM.app;
                if ((app == null || !app.platformInfo.classicModeOnChannelScreen)
                        && (app.getConfiguration() == null || !app.getConfiguration().featureKeys[24])
                        && (call.isGroup() && (!CCM.amrEmergencyActive || CCM.emergencyCall != call))) {
                    if (CCM.activeCalls.size() == 1) {
                        Debugger.i("ESCCallMan", "First call hack. Select for RX");
                        CCM.setSelectedRxCall(call, false);
                    }
                } else {
                    CCM.setSelectedTxCall(call);
                    CCM.setSelectedRxCall(call, false);
                }
            } else {
                CCM.setSelectedTxCall(call);
                CCM.setSelectedRxCall(call, false);
            }
        }

        ListenerRegistry registry = notifier.listeners;
        CallEndHandler[] handlers;
        synchronized (registry) {
            // The handler list is copied under the registry lock and the handlers are called after
            // the lock is released, so a handler can change the registry without blocking on it.
            handlers = (CallEndHandler[]) registry.snapshotItems().toArray(new CallEndHandler[0]);
        }
        Debugger.i("CMO", "deliver to " + handlers.length);
        boolean handled = false;
        // Every handler is offered the call even after one has returned true; handled only records
        // whether any of them accepted it.
        for (CallEndHandler handler : handlers) {
            if (handler.call(call)) {
                Debugger.i("CMO", "call handled");
                handled = true;
            }
        }
        // Calls that no handler took may bring the app to the foreground.
        if (!handled) {
            boolean activateCallUi;
            // Call mode 1 always brings up the UI. Otherwise, with a configuration, an emergency
            // uses the wakeLock setting of the initiator or receiver sound profile and an ordinary
            // call uses foregroundAppOnIncomingCall; without a configuration nothing is launched.
            if (callState.getCallMode() == 1) {
                activateCallUi = true;
            } else if (configuration != null) {
                if (callState.isEmergency()) {
                    if (callState.isInitiatedEmergency()) {
                        activateCallUi = configuration.emergencyInitiatorSoundProfile.wakeLock.use;
                    } else {
                        activateCallUi = configuration.emergencyReceiverSoundProfile.wakeLock.use;
                    }
                } else {
                    activateCallUi = configuration.foregroundAppOnIncomingCall.use;
                }
            } else {
                activateCallUi = false;
            }
            Debugger.i("CMO", "call not handled: launchUi?" + activateCallUi);

            if (activateCallUi) {
                // The -1 and the emergency flag are passed through to launchUi unchanged.
                notifier.launchUi(-1, callState.isEmergency());
            }
        }

        final EmergencyCallManager CCM = notifier.callController;
        final int callId = call.getIndex();
        CallInstance callSession = call.callState;
        boolean isMO = call.isMobileOriginated();
        boolean isEmergency = callSession.isEmergency();

        // The label lets a successfully started ring tone leave the whole block, which skips the
        // ready tone that follows it on the incoming path.
        ringing: {
            if (!isMO) {
                // Incoming and outgoing calls are counted separately; a re-invite still increments
                // incomingCallCount even though it does not ring.
                CCM.incomingCallCount++;

                CallInstance sessionState = call.callState;
                boolean reinvite;
                synchronized (sessionState) {
                    CallSession callData = sessionState.callData;
                    // The callData read happens under the session lock, the same lock used for the
                    // replay above; a null callData counts as not a re-invite.
                    reinvite = callData != null && callData.reInvite;
                }

                if (!reinvite) {
                    // A call in state 1 starts the endless alert instead of the one-shot ring, and
                    // in that case no ready tone is played here.
                    if (call.getState() == 1) {
                        CCM.audioController.startEndlessAlertIfNeeded(true, true);
                    } else {
                        EmergencyMode emergencyMode = call.emergencyMode;
                        // Calls in AMR or AMR_DELIVERED mode never ring or vibrate; only a log
                        // line is written.
                        if (emergencyMode != EmergencyMode.AMR && emergencyMode != EmergencyMode.AMR_DELIVERED) {
                            AudioController audio = CCM.audioController;
                            int ringerMode = audio.audioManager.getRingerMode();
                            Configuration.SoundProfile soundProfile = audio.getSoundProfile();
                            byte[] tone;
                            boolean doVibe;
                            boolean doRing;
                            if (isEmergency) {
                                // For an emergency the ringer mode is ignored and the sound
                                // profile alone decides ring and vibrate; the tone is the
                                // narrowband emergency tone when the call player is narrowband.
                                doRing = soundProfile.ringOnIncomingCall.use;
                                doVibe = soundProfile.vibrateOnIncomingCall.use;
                                AudioPlayer player = audio.callPlayer;
                                if (player != null && player.narrowband) {
                                    tone = audio.emergencyToneNarrow;
                                } else {
                                    tone = audio.emergencyTone;
                                }
                            } else {
                                // For an ordinary call, ringing needs RINGER_MODE_NORMAL and the
                                // profile flag. Vibration happens either in normal mode with the
                                // vibrate flag, or in vibrate mode regardless of the profile.
                                // Silent mode gives neither.
                                doRing = ringerMode == AudioManager.RINGER_MODE_NORMAL
                                        && soundProfile.ringOnIncomingCall.use;
                                doVibe = ringerMode == AudioManager.RINGER_MODE_NORMAL && soundProfile.vibrateOnIncomingCall.use
                                        || ringerMode == AudioManager.RINGER_MODE_VIBRATE;
                                AudioPlayer player = audio.callPlayer;
                                if (player != null && player.narrowband) {
                                    tone = audio.callToneNarrow;
                                } else {
                                    tone = audio.callTone;
                                }
                            }

                            // A non-emergency ring is skipped when this call is not the selected
                            // RX call or when recorded playback is running. The skip also drops
                            // vibration, because vibrate sits in the other branch. If doRing is
                            // false the other branch still runs and may vibrate.
                            if (doRing && !isEmergency && (callId != audio.selectedCallRx || audio.recordedCallPlaying)) {
                                Debugger.i("Audio", "playCallStart[" + callId
                                        + "]: another call is playing, skip. selectedCallRx=" + audio.selectedCallRx
                                        + ", recordedCallPlayback=" + audio.recordedCallPlaying);
                            } else {
                                Debugger.i("Audio", "playCallStart[" + callId + "]: rm=" + ringerMode
                                        + ", play=" + doRing + ", vib=" + doVibe + ", emer=" + isEmergency);
                                if (doVibe) {
                                    // Vibrates once for 2000 ms, that is two seconds.
                                    audio.vibrator.vibrate(2000L);
                                }
                                AudioPlayer player = audio.callPlayer;
                                if (player != null && tone != null && doRing) {
                                    // The player is started before playBeep is called. If playBeep
                                    // returns false, for example when no tone started, the code
                                    // goes on to the ready tone check.
                                    audio.startPlayerIfNeeded(player);
                                    // A started tone skips the ready tone.
                                    if (audio.callPlayer.playBeep(tone, soundProfile.ringGain.use, true)) {
                                        break ringing;
                                    }
                                }
                            }
                            // The pending ready tone is cleared before it is played, so it plays
                            // at most once, for whichever call reaches this point first.
                            if (CCM.readyTonePending) {
                                Debugger.i("ESCCallMan", "doReadyTone");
                                CCM.readyTonePending = false;
                                CCM.audioController.playReadyTone();
                            }
                        } else {
                            Debugger.i("ESCCallMan", "createESChatCall: AMR emergency: " + CCM.emergencyCall
                                    + ", " + call.emergencyMode + ", " + callId);
                        }
                    }
                } else {
                    Debugger.i("ESCCallMan", "This is a re-invite call. Don't ring");
                }
            } else {
                // For a call this device started, any pending ready tone plays first, then the
                // floor is requested if the PTT state machine is in state 1.
                CCM.outgoingCallCount++;

                if (CCM.readyTonePending) {
                    Debugger.i("ESCCallMan", "doReadyTone");
                    CCM.readyTonePending = false;
                    CCM.audioController.playReadyTone();
                }

                if (CCM.eventSink.state == 1) {
                    Debugger.i("ESCCallMan", "createESChatCall MO floorRequest");
                    if (!CCM.requestFloorForCall(call)) {
                        Debugger.w("ESCCallMan", "failed to request floor on initial attempt. try again.");
                        // After a failed first request the attempt counter is reset to 0 and
                        // retryFloorRequest takes over; kind 17 in run() is the step that retry
                        // path runs.
                        CCM.floorAttempts = 0;
                        CCM.retryFloorRequest(call);
                    }
                }
            }
        }

        // Notify applications
        ESChatService chatService = CCM.app.chatService;
        if (chatService != null) {
            IntentBroadcaster broadcaster = chatService.serviceHelper;
            Bundle bundle = new Bundle();
            // The CALL_START broadcast always carries the call id, group flag and emergency flag.
            // GID is added only for group calls and INITIATOR_ID only when an initiator is known.
            bundle.putInt("com.milalia.eptt.android.CALL_ID", call.getCallId());
            bundle.putBoolean("com.milalia.eptt.android.IS_GROUP", call.isGroup());
            if (call.isGroup()) {
                bundle.putInt("com.milalia.eptt.android.GID", call.getGroupId());
            }
            bundle.putBoolean("com.milalia.eptt.android.IS_EMERGENCY", call.isEmergency());
            Participant callInitiator = call.getInitiator();
            if (callInitiator != null) {
                bundle.putInt("com.milalia.eptt.android.INITIATOR_ID", callInitiator.userId);
            }
            broadcaster.send(bundle, "com.milalia.eptt.android.CALL_START");

            if (chatService.serviceNotifier != null) {
                Participant activeTalker = call.getTalker();
                // The notification type is GROUP for group calls, PRIVATE when exactly two
                // participants are listed, and ADHOC otherwise, including when the participant
                // array is null. Example: three participants and not a group gives ADHOC.
                ESChatServiceNotification.CallType callType = call.isGroup() ? ESChatServiceNotification.CallType.GROUP
                        : call.getParticipants() != null && call.getParticipants().length == 2
                        ? ESChatServiceNotification.CallType.PRIVATE
                        : ESChatServiceNotification.CallType.ADHOC;
                chatService.serviceNotifier.startPttCall(call.getIndex(), callType, call.getTitle(), call.getNumber(),
                        activeTalker != null ? activeTalker.name : null, call.isEmergency(), call.isDuplex());
            }
        }

        // A session that is already in state 3 once everything above has run is reported to the
        // manager directly, since no later state change will signal it.
        if (callState.state == 3) {
            notifier.callController.onCallStateChanged(3, call);
        }
    }

    @Override
    public final void run() {
        // Each case casts target and argument as its kind requires and then returns; there is no
        // fall-through between cases.
        switch (kind) {
            case 8:
                {
                    final AudioController this$0 = (AudioController) this.target;
                    ((AudioPlayer) this.argument).setPreferredDevice(this$0.outputDevice);
                }
                return;
            case 10:
                {
                    final ESChatBleManagerError this_error = (ESChatBleManagerError) this.target;
                    final PttActivity this$0 = (PttActivity) this.argument;
                    Checks.checkParameter("$it", this_error);
                    Checks.checkParameter("this$0", this$0);
                    // A missing device leaves the name empty; the name is only used by the
                    // connect, connection-state, disconnect and notification messages.
                    RxBleDevice bleInterface = this_error.device;
                    String deviceName;
                    if (bleInterface != null) {
                        deviceName = bleInterface.getName();
                    } else {
                        deviceName = "";
                    }
                    ESChatBleManagerError.Type type = this_error.type;
                    String string;
                    // A null error type maps to -1, and -1 and any unmapped ordinal both reach the
                    // default message.
                    switch (type != null
                            ? ESChatBleManagerErrorTypeSwitchMap.$SwitchMap$com$milalia$eptt$android$service$ESChatBleManagerError$Type[type.ordinal()]
                            : -1) {
                        case 1:
                            string = this$0.getString(R.string.ble_error_client_state);
                            break;
                        case 2:
                            string = this$0.getString(R.string.ble_error_scan);
                            break;
                        case 3:
                            string = this$0.getString(R.string.ble_error_bonding);
                            break;
                        case 4:
                            string = this$0.getString(R.string.ble_error_connect, deviceName);
                            break;
                        case 5:
                            string = this$0.getString(R.string.ble_error_connection_state, deviceName);
                            break;
                        case 6:
                            string = this$0.getString(R.string.ble_error_disconnect, deviceName);
                            break;
                        case 7:
                            string = this$0.getString(R.string.ble_error_notifications, deviceName);
                            break;
                        default:
                            string = this$0.getString(R.string.contact_info_not_available);
                            break;
                    }
                    // getString with a valid resource id returns a value, so this check passes;
                    // the toast is shown with duration flag 1.
                    Checks.checkNotNull(string);
                    FragmentActivityExtKt.showToastIfStarted(this$0, string, 1);
                }
                return;
            case 11:
                {
                    final BaseDialog this$0 = (BaseDialog) this.target;
                    final View view = (View) this.argument;
                    Checks.checkParameter("this$0", this$0);
                    Checks.checkParameter("$view", view);
                    Window window = null;
                    // A dialog that is not showing, or has no window yet, leaves window null, and
                    // the flag changes are skipped.
                    Dialog dialog = this$0.getDialog();
                    if (dialog != null) {
                        window = dialog.getWindow();
                    }
                    if (window != null) {
                        // The dialog window stops being touch modal and loses its dim before the
                        // view is redrawn; without a dialog only the view is invalidated.
                        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                    view.invalidate();
                }
                return;
            case 12:
                {
                    final ESChatWidgetMode mode = (ESChatWidgetMode) this.target;
                    final ESChatWidget this$0 = (ESChatWidget) this.argument;
                    Checks.checkParameter("$mode", mode);
                    Checks.checkParameter("this$0", this$0);
                    Debugger.i("EWT", "swapFragment mode=" + mode.name() + " f=" + mode.getFragment());
                    try {
                        // A mode without a fragment class name does nothing. Any
                        // NullPointerException thrown during the swap is caught and sets
                        // pendingSwapFragment instead.
                        final String fragment = mode.getFragment();
                        if (fragment != null) {
                            androidx.fragment.app.FragmentActivity hostingActivity = this$0.hostingActivity;
                            if (hostingActivity == null) {
                                // A missing hostingActivity raises an uninitialized-property
                                // error, which is not a NullPointerException, so it is not caught
                                // below.
                                Checks.throwUninitialized("hostingActivity");
                                throw null;
                            }
                            final androidx.fragment.app.FragmentManager fragmentManager = hostingActivity.getSupportFragmentManager();
                            // The fragment swap is skipped when the manager's state is saved,
                            // and only logged.
                            if (!fragmentManager.isStateSaved()) {
                                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                final androidx.fragment.app.FragmentFactory factory = fragmentManager.getFragmentFactory();
                                Context context = this$0.hostingActivity;
                                if (context == null) {
                                    Checks.throwUninitialized("hostingActivity");
                                    throw null;
                                }
                                transaction.replace(R.id.eschat_widget_fragment_container, factory.instantiate(context.getClassLoader(), fragment), null);
                                // The fragment is created by the manager's FragmentFactory from
                                // its class name and committed synchronously, so it is in the
                                // container when this branch returns.
                                transaction.commitNowAllowingStateLoss();
                            } else {
                                Debugger.w("EWT", "swapFragment skipped");
                            }
                        }
                    } catch (NullPointerException innerException) {
                        this$0.pendingSwapFragment = true;
                    }
                }
                return;
            case 13:
                {
                    final RxBleChatManager this$0 = (RxBleChatManager) this.target;
                    final RxBleClient.State state = (RxBleClient.State) this.argument;
                    try {
                        ((PTTButtonSettingFragment) this$0.listener).onBleStateChanged(state);
                    } catch (NullPointerException innerException) {
                        Debugger.e("ESCBLE", "fail to notify state change", innerException);
                    }
                }
                return;
            case 14:
                {
                    final RxBleChatManager this$0 = (RxBleChatManager) this.target;
                    final ScanResult scanResult = (ScanResult) this.argument;
                    try {
                        PTTButtonSettingFragment fragment = (PTTButtonSettingFragment) this$0.listener;
                        Checks.checkParameter("scanResult", scanResult);
                        // A scan result without a device is ignored; the device is fetched twice,
                        // first for the null test and then for the call.
                        if (scanResult.getBleDevice() != null) {
                            RxBleDevice bleDevice = scanResult.getBleDevice();
                            Checks.checkExpression("getBleDevice(...)", bleDevice);
                            fragment.onDeviceFound(bleDevice);
                        }
                    } catch (NullPointerException innerException) {
                        Debugger.e("ESCBLE", "onScanResult fail", innerException);
                    }
                }
                return;
            case 15:
                {
                    final RxBleChatManager this$0 = (RxBleChatManager) this.target;
                    final RxBleDevice rxBleDevice = (RxBleDevice) this.argument;
                    try {
                        ((PTTButtonSettingFragment) this$0.listener).onDeviceConnectionChanged(rxBleDevice);
                    } catch (NullPointerException innerException) {
                        Debugger.e("ESCBLE", "onConnectedStateChange fail", innerException);
                    }
                }
                return;
            case 16:
                {
                    final RxBleChatManager this$0 = (RxBleChatManager) this.target;
                    final ESChatBleManagerError.Type type = (ESChatBleManagerError.Type) this.argument;
                    try {
                        // The error type is wrapped into a new ESChatBleManagerError and handed to
                        // the error listener; a null listener is logged like the cases above.
                        this$0.errorListener.onError(new ESChatBleManagerError(type));
                    } catch (NullPointerException innerException) {
                        Debugger.e("ESCBLE", "fail to handle error", innerException);
                    }
                }
                return;
            case 17:
                {
                    final EmergencyCallManager emergencyCallManager = (EmergencyCallManager) this.target;
                    final EmergencyCall emergencyCall = (EmergencyCall) this.argument;
                    // One retry step: success only logs the attempt count, and failure calls
                    // retryFloorRequest again, which keeps the cycle going.
                    if (emergencyCallManager.requestFloorForCall(emergencyCall)) {
                        Debugger.i("ESCCallMan", "Got floor on attempt=" + emergencyCallManager.floorAttempts);
                    } else {
                        emergencyCallManager.retryFloorRequest(emergencyCall);
                    }
                }
                return;
            case 18:
                {
                    final PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.argument;
                    // Only the argument is used; the target may be anything, including null.
                    ChannelSelectorListener.releaseWakeLock(wakeLock);
                }
                return;
            case 19:
                {
                    final CoreServiceManager eSChatManager = (CoreServiceManager) this.target;
                    final Object obj = this.argument;
                    TimerScheduler.logInfo("ESCMan", "ESChatManager() Start Thread");
                    // The looper and handler are assigned before notifyAll while holding the
                    // monitor of the argument, so a thread waiting on that object sees both fields
                    // set once it wakes.
                    synchronized (obj) {
                        Looper.prepare();
                        eSChatManager.eventLooper = Looper.myLooper();
                        eSChatManager.mainHandler = new Handler(eSChatManager.eventLooper);
                        obj.notifyAll();
                    }
                    // Looper.loop() blocks until the looper quits; the fields are cleared only
                    // after that, so they are null once the thread has ended.
                    Looper.loop();
                    eSChatManager.mainHandler = null;
                    eSChatManager.eventLooper = null;
                    TimerScheduler.logInfo("ESCMan", "ESChatManager() Thread Exit");
                }
                return;
            case 20:
                {
                    final ESChatService this$0 = (ESChatService) this.target;
                    final Intent intent = (Intent) this.argument;
                    Debugger.i("ESCSERV", "continue onStartCommand");
                    // Suspension state is processed only on API 28 (P) and later; on older
                    // versions the intent is always handled.
                    boolean processSuspensionState = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                            ? this$0.coreManager.processSuspensionState() : false;
                    // State update and sensor start run before the intent is examined, and they
                    // run even when the intent is ignored.
                    this$0.coreManager.postStateUpdate();
                    final LocationTracker realLocation = this$0.coreManager.realLocation;
                    if (realLocation != null) {
                        realLocation.startSensors();
                    }
                    if (!processSuspensionState) {
                        // A null intent, or an action that matches none of the branches below,
                        // does nothing here; the core start check at the end still runs.
                        if (intent != null) {
                            final IntentBroadcaster intentBroadcaster = this$0.serviceHelper;
                            final EmergencyCallManager callManager = intentBroadcaster.service.callManager;
                            final String action = intent.getAction();
                            Debugger.i("SIH", "handleIntent: " + action);
                            if ("com.milalia.eptt.android.START_EMERGENCY_CALL".equals(action)) {
                                Debugger.i("SIH", "start emergency call isAlreadyActive=" + callManager.isEmergencyActive());
                                // A start request while an emergency is already active is ignored.
                                // Without the BUFFER_MODE extra, a normal emergency call is
                                // started; with it, an AMR emergency begins.
                                if (!callManager.isEmergencyActive()) {
                                    final BaseBundle extras = intent.getExtras();
                                    if (extras != null && extras.getBoolean("com.milalia.eptt.android.BUFFER_MODE")) {
                                        // DELIVER_TO_NEXT_ADHOC_CALL sets deliverPending and
                                        // clears bufferModeGroupId to -1, which setupCall later
                                        // reads to decide which new call joins the AMR emergency.
                                        if (extras.getBoolean("com.milalia.eptt.android.DELIVER_TO_NEXT_ADHOC_CALL")) {
                                            Debugger.i("ESCCallMan", "setDeliverToNextAdhocCall");
                                            callManager.deliverPending = true;
                                            callManager.bufferModeGroupId = -1;
                                        }
                                        Debugger.w("ESCCallMan", "startAmrEmergencyCall");
                                        callManager.app.restoreDndState();
                                        callManager.amrEmergencyActive = true;
                                        callManager.audioController.setEmergencyMode(EmergencyMode.AMR);
                                        Debugger.i("ESCCallMan", "startRecordingEmergencyVoiceBurst: " + callManager.emergencyRecord);

                                        // Recording starts only when no EmergencyVoiceSender
                                        // exists yet, so a second start while a recording is
                                        // active does not restart it.
                                        if (callManager.emergencyRecord == null) {
                                            final PttStateMachine sink = ((EmergencyCallManager) callManager.listenerRegistry.target).eventSink;
                                            // A DeferredTask of kind 23 is posted to the PTT state
                                            // machine's handler before the recording is set up.
                                            sink.mHandler.post(new androidx.activity.DeferredTask(23, sink));
                                            EmergencyVoiceSender sender = callManager.emergencyRecord =
                                                    new EmergencyVoiceSender(callManager.audioController, callManager.resourceController);
                                            ListenerRegistry listenerRegistry = callManager.listenerRegistry;
                                            Debugger.i("EV", "registerListener: " + listenerRegistry);
                                            sender.listener = listenerRegistry;

                                            // Starts recording the emergency voice burst.
                                            AudioController audio = callManager.audioController;
                                            EmergencyVoiceSender record = callManager.emergencyRecord;
                                            if (record != null) {
                                                audio.volumeController.prepare();
                                                audio.setupAudio(true, true);
                                                if (!audio.tunables.alwaysUseNarrowbandVocoder) {
                                                    int quality;
                                                    // Unless narrowband is forced, quality index 7
                                                    // selects table entry 7 and every other index
                                                    // selects entry 4. The recorder is switched to
                                                    // narrowband exactly when the chosen quality equals
                                                    // 11.
                                                    if (audio.vocoderQualityIndex == 7) {
                                                        quality = AudioController.vocoderQualities[7];
                                                    } else {
                                                        quality = AudioController.vocoderQualities[4];
                                                    }
                                                    audio.vocoder.setQuality(quality);
                                                    audio.recorder.setNarrowband(quality == 11);
                                                }
                                                audio.frameCount = audio.vocoder.getNumFrames();
                                                audio.emergencyRecorder = record;
                                                Debugger.i("EV", "startRecord: " + record.recording);
                                                record.recording = true;
                                                // Slot 8 of recordState is set under its own lock
                                                // before recording starts in the same slot 8, so
                                                // both refer to the emergency recording.
                                                synchronized (audio.recordState) {
                                                    audio.recordState[8] = 1;
                                                }
                                                audio.startVoiceRecordInternal(8);
                                            }
                                            EmergencyTimeout timeout = callManager.floorRetryRunnable;
                                            // The floor-retry timeout is scheduled 30000 ms, that
                                            // is 30 seconds, after recording starts.
                                            timeout.owner.resourceController.schedule(timeout, 30000L);
                                        }

                                        final CallNotifier notifier = callManager.outputNotifier;
                                        ListenerRegistry registry = notifier.listeners;
                                        CallEndHandler[] handlers;
                                        synchronized (registry) {
                                            handlers = (CallEndHandler[]) registry.snapshotItems().toArray(new CallEndHandler[0]);
                                        }
                                        Debugger.i("CMO", "deliver to " + handlers.length);
                                        // Each registered handler receives its own SwitchRunnable
                                        // on the notifier's handler. When none is registered,
                                        // recordStartPending is set instead of dropping the event.
                                        if (handlers.length > 0) {
                                            for (CallEndHandler handler : handlers) {
                                                Handler notifierHandler = notifier.handler;
                                                notifierHandler.post(new SwitchRunnable(handler, 0));
                                            }
                                        } else {
                                            Debugger.i("CMO", "amrEmergencyRecordStart pending");
                                            notifier.recordStartPending = true;
                                        }
                                    } else {
                                        callManager.startEmergencyCall();
                                    }
                                }
                            } else if ("com.milalia.eptt.android.CANCEL_EMERGENCY_CALL".equals(action)) {
                                Debugger.i("SIH", "cancel emergency call isActive=" + callManager.isEmergencyActive());
                                // With an active emergency, an initiator cancels the emergency
                                // call, AMR modes cancel the AMR call, and RECEIVER does nothing.
                                // With no active emergency, an AMR cancel is still issued.
                                if (callManager.isEmergencyActive()) {
                                    final EmergencyMode emergencyMode = callManager.getEmergencyMode();
                                    if (emergencyMode == EmergencyMode.INITIATOR) {
                                        callManager.cancelEmergencyCall(false);
                                    } else if (emergencyMode == EmergencyMode.AMR || emergencyMode == EmergencyMode.AMR_DELIVERED) {
                                        callManager.cancelAmrEmergencyCall(null, false);
                                    }
                                } else {
                                    callManager.cancelAmrEmergencyCall(null, false);
                                }
                            } else if ("com.milalia.eptt.android.PTT_PRESS".equals(action)) {
                                Debugger.i("SIH", "PTT_PRESS");
                                final CoreServiceManager core = intentBroadcaster.service;
                                final PttStateMachine platformRegistry = core.platformRegistry;
                                final RecentCallsManager recentCallsManager = core.recentCallsManager;
                                final BaseBundle extras = intent.getExtras();
                                // RESTART_LAST_CALL repeats the most recent history entry (looked
                                // up with -1) and presses PTT with third flag false. Without that
                                // extra, or with no recent entry, PTT is pressed with third flag
                                // true.
                                if (extras != null && extras.getBoolean("com.milalia.eptt.android.RESTART_LAST_CALL")) {
                                    BaseCallHistEntry lastCall = null;
                                    if (recentCallsManager != null) {
                                        lastCall = recentCallsManager.getEntry(-1L);
                                    }
                                    if (lastCall != null) {
                                        Debugger.i("SIH", "restart last call");
                                        intentBroadcaster.service.callManager.handleCallRequest(lastCall);
                                        platformRegistry.pttKeyPressed(4, false, false, false);
                                    } else {
                                        platformRegistry.pttKeyPressed(4, false, true, false);
                                    }
                                } else {
                                    platformRegistry.pttKeyPressed(4, false, true, false);
                                }
                            } else if ("com.milalia.eptt.android.PTT_RELEASE".equals(action)) {
                                Debugger.i("SIH", "PTT_RELEASE");
                                // Release resets the PTT state machine through
                                // postResetState(false).
                                intentBroadcaster.service.platformRegistry.postResetState(false);
                            } else if ("android.intent.action.MEDIA_BUTTON".equals(action)) {
                                final app.voice.MediaButtonSession buttonController =
                                        intentBroadcaster.service.serviceStateManager.mediaButton;
                                if (buttonController != null && buttonController.session != null) {
                                    Debugger.i("MBA", "handleIntent: " + intent);
                                    final android.support.v4.media.session.MediaSessionCompat c = buttonController.session;
                                    // Only a MEDIA_BUTTON intent carrying a KEY_EVENT extra is
                                    // forwarded to the media session controller; no button
                                    // controller or session means nothing happens.
                                    if (c != null && "android.intent.action.MEDIA_BUTTON".equals(intent.getAction())
                                            && intent.hasExtra("android.intent.extra.KEY_EVENT")) {
                                        final KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                                        final android.support.v4.media.session.MediaControllerCompat n2 = c.getController();
                                        if (keyEvent == null) {
                                            // An extra present but holding null stops this branch
                                            // with IllegalArgumentException before dispatch.
                                            throw new IllegalArgumentException("KeyEvent may not be null");
                                        }
                                        n2.dispatchMediaButtonEvent(keyEvent);
                                    }
                                }
                            } else if ("com.milalia.eptt.android.START_CALL".equals(action)) {
                                final BaseBundle extras = intent.getExtras();
                                int groupId;
                                int userId;
                                boolean deliverBuffer;
                                boolean isEmergencyFlag;
                                // Missing extras give group and user ids of -1 and both flags
                                // false, which makes the group lookup below fail with a warning.
                                if (extras != null) {
                                    groupId = extras.getInt("com.milalia.eptt.android.TO_GROUP", -1);
                                    userId = extras.getInt("com.milalia.eptt.android.TO_USER", -1);
                                    isEmergencyFlag = extras.getBoolean("com.milalia.eptt.android.IS_EMERGENCY");
                                    deliverBuffer = extras.getBoolean("com.milalia.eptt.android.DELIVER_BUFFER");
                                } else {
                                    groupId = -1;
                                    userId = -1;
                                    deliverBuffer = false;
                                    isEmergencyFlag = false;
                                }
                                // Only a positive user id starts a private call; 0 or -1 falls
                                // through to the group path. Example: TO_USER 0 and TO_GROUP 12
                                // starts a group call to gid 12 if the group is known.
                                if (userId > 0) {
                                    Debugger.i("SIH", "Start call to uid=" + userId);
                                    // For a private call DELIVER_BUFFER marks the next ad hoc call
                                    // as receiver of the buffer; for a group call it instead
                                    // clears deliverPending and names that group as
                                    // bufferModeGroupId.
                                    if (deliverBuffer) {
                                        Debugger.i("ESCCallMan", "setDeliverToNextAdhocCall");
                                        callManager.deliverPending = true;
                                        callManager.bufferModeGroupId = -1;
                                    }
                                    callManager.startPrivateCall(userId, null);
                                } else {
                                    GroupList groupList = intentBroadcaster.service.groupList;
                                    GroupList.Entry entry = null;
                                    if (groupList != null) {
                                        entry = groupList.getEntryByGid(groupId);
                                    }
                                    if (entry != null) {
                                        Debugger.i("SIH", "Start call to gid=" + groupId);
                                        if (deliverBuffer) {
                                            Debugger.i("ESCCallMan", "setDeliverBufferToGroup gid=" + groupId);
                                            callManager.deliverPending = false;
                                            callManager.bufferModeGroupId = groupId;
                                        }
                                        final CallManager callManager2 = callManager.callManager;
                                        // Group calls are not started directly; a SelectGroupTask
                                        // is queued on the call manager's timer context.
                                        callManager2.callTimerContext.enqueue(new SelectGroupTask(callManager2, entry, isEmergencyFlag));
                                    } else {
                                        Debugger.w("SIH", "Could not find group " + groupId + " to start call to");
                                    }
                                }
                            } else if ("com.milalia.eptt.android.SET_CHANNEL_RX".equals(action)) {
                                Debugger.i("SIH", "SET_CHANNEL_RX");
                                final BaseBundle extras = intent.getExtras();
                                // Both CHANNEL_ID and ENABLE must be present; otherwise only a
                                // warning is logged.
                                if (extras != null && extras.containsKey("com.milalia.eptt.android.CHANNEL_ID")
                                        && extras.containsKey("com.milalia.eptt.android.ENABLE")) {
                                    intentBroadcaster.service.coreClientManager.forceSelection();
                                    final int channelId = extras.getInt("com.milalia.eptt.android.CHANNEL_ID");
                                    final boolean enable = extras.getBoolean("com.milalia.eptt.android.ENABLE");
                                    GroupList groupList = intentBroadcaster.service.groupList;
                                    GroupList.Entry entry = null;
                                    if (groupList != null) {
                                        entry = groupList.getEntryByGid(channelId);
                                    }
                                    if (entry != null) {
                                        EmergencyCall call;
                                        // Disabling a channel with an active call on it ends that
                                        // call with reason 28. Otherwise the channel's
                                        // do-not-disturb state is set to the inverse of ENABLE.
                                        // Example: ENABLE false and no active call gives state
                                        // true.
                                        if (!enable && (call = intentBroadcaster.service.callManager.findActiveCall(channelId, false)) != null) {
                                            Debugger.i("SIH", "End call for gid " + channelId);
                                            call.end(28);
                                        } else {
                                            final DndState dndState = new DndState();
                                            dndState.entry = entry;
                                            dndState.state = !enable;
                                            intentBroadcaster.service.onDndChanged(dndState);
                                        }
                                    } else {
                                        Debugger.w("SIH", "Could not find group " + channelId + " to set channel rx");
                                    }
                                } else {
                                    Debugger.w("SIH", "no extras in SET_CHANNEL_RX");
                                }
                            } else if ("com.milalia.eptt.android.SET_CHANNEL_TX".equals(action)) {
                                Debugger.i("SIH", "SET_CHANNEL_TX");
                                final BaseBundle extras = intent.getExtras();
                                if (extras != null && extras.containsKey("com.milalia.eptt.android.CHANNEL_ID")) {
                                    intentBroadcaster.service.coreClientManager.forceSelection();
                                    final int channelId = extras.getInt("com.milalia.eptt.android.CHANNEL_ID");
                                    final ChannelSelectorManager selectorManager = intentBroadcaster.service.coreClientManager;
                                    final CoreServiceManager owner = selectorManager.owner;
                                    final boolean groupExists = owner.groupExists(channelId, null);
                                    final ESChatChannelSelectorListener$Source source = ESChatChannelSelectorListener$Source.INTENT;
                                    // An existing group becomes the current TX channel. A negative
                                    // id that is not a group clears the channel, and listeners get
                                    // -1 only if that change is accepted. A non-negative unknown
                                    // id does nothing.
                                    if (groupExists) {
                                        GroupList groupList = owner.groupList;
                                        selectorManager.setCurrentChannel(groupList != null ? groupList.getEntryByGid(channelId) : null,
                                                true, source, 0, true, true);
                                    } else if (channelId < 0 && selectorManager.setCurrentChannel(null, true, source, 0, true, false)) {
                                        selectorManager.postToListeners(-1);
                                    }
                                } else {
                                    Debugger.w("SIH", "no extras in SET_CHANNEL_TX");
                                }
                            } else if ("com.milalia.eptt.android.QUERY_CHANNEL_RX".equals(action)) {
                                Debugger.i("SIH", "QUERY_CHANNEL_RX");
                                final BaseBundle extras = intent.getExtras();
                                if (extras != null && extras.containsKey("com.milalia.eptt.android.CHANNEL_ID")) {
                                    intentBroadcaster.service.coreClientManager.forceSelection();
                                    final int channelId = extras.getInt("com.milalia.eptt.android.CHANNEL_ID");
                                    GroupList groupList = intentBroadcaster.service.groupList;
                                    GroupList.Entry entry = null;
                                    if (groupList != null) {
                                        entry = groupList.getEntryByGid(channelId);
                                    }
                                    if (entry != null) {
                                        // The reply reports the channel enabled when the group
                                        // entry is not blocked; an unknown channel gets no reply.
                                        final boolean enabled = !entry.blocked;
                                        final Bundle bundle = new Bundle();
                                        bundle.putInt("com.milalia.eptt.android.CHANNEL_ID", channelId);
                                        bundle.putBoolean("com.milalia.eptt.android.ENABLED", enabled);
                                        intentBroadcaster.send(bundle, "com.milalia.eptt.android.CHANNEL_STATUS_RX");
                                    }
                                } else {
                                    Debugger.w("SIH", "no extras in QUERY_CHANNEL_RX");
                                }
                            } else if ("com.milalia.eptt.android.QUERY_CHANNEL_TX".equals(action)) {
                                intentBroadcaster.service.coreClientManager.forceSelection();
                                final List.Entry currentChannelIfAvailable =
                                        intentBroadcaster.service.coreClientManager.getCurrentChannelIfAvailable();
                                // The reply always goes out as CHANNEL_SELECTED_TX, with -1 as the
                                // channel id when no current channel is available.
                                if (currentChannelIfAvailable != null) {
                                    final int id = currentChannelIfAvailable.id;
                                    final Bundle bundle = new Bundle();
                                    bundle.putInt("com.milalia.eptt.android.CHANNEL_ID", id);
                                    intentBroadcaster.send(bundle, "com.milalia.eptt.android.CHANNEL_SELECTED_TX");
                                } else {
                                    final Bundle bundle = new Bundle();
                                    bundle.putInt("com.milalia.eptt.android.CHANNEL_ID", -1);
                                    intentBroadcaster.send(bundle, "com.milalia.eptt.android.CHANNEL_SELECTED_TX");
                                }
                            } else if ("com.milalia.eptt.android.SET_GLOBAL_DND".equals(action)) {
                                Debugger.i("SIH", "SET_GLOBAL_DND");
                                final BaseBundle extras = intent.getExtras();
                                if (extras != null && extras.containsKey("com.milalia.eptt.android.ENABLE")) {
                                    // ENABLE true maps to DND mode 1 and false to 0.
                                    int state = extras.getBoolean("com.milalia.eptt.android.ENABLE") ? 1 : 0;
                                    intentBroadcaster.service.presenceManager.setDndMode(state);
                                } else {
                                    Debugger.w("SIH", "no extras in SET_GLOBAL_DND");
                                }
                            } else if ("com.milalia.eptt.android.CHANNEL_NEXT".equals(action)) {
                                Debugger.i("SIH", "CHANNEL_NEXT");
                                // Channel stepping, like the other channel actions, calls
                                // forceSelection before acting.
                                intentBroadcaster.service.coreClientManager.forceSelection();
                                intentBroadcaster.service.coreClientManager.channelKeyListener.selectNextChannel();
                            } else if ("com.milalia.eptt.android.CHANNEL_PREV".equals(action)) {
                                Debugger.i("SIH", "CHANNEL_PREV");
                                intentBroadcaster.service.coreClientManager.forceSelection();
                                intentBroadcaster.service.coreClientManager.channelKeyListener.selectPreviousChannel();
                            }
                        }
                    } else {
                        // A suspended service only logs the ignored intent's package and action,
                        // or "null" when there is no intent.
                        LogHelper.appendLogString(new StringBuilder("onStartCommand: Suspended: Ignored Intent: "),
                                intent != null ? intent.getPackage() + "/" + intent.getAction() : "null", "ESCSERV");
                    }
                    final CoreServiceManager coreManager = this$0.coreManager;
                    // The core is started after any intent handling, whether or not an intent
                    // arrived or the service was suspended.
                    if (coreManager != null && !coreManager.isCoreRunning()) {
                        this$0.coreManager.startCore();
                    }
                }
                return;
            case 21:
                {
                    final CallManagerEventListener eventListener = (CallManagerEventListener) this.target;
                    final CallHistEntry value = (CallHistEntry) this.argument;
                    Checks.checkParameter("entry", value);
                    // Kinds 21, 23, 25 and 28 each wrap their argument in one event and dispatch
                    // it to the target listener.
                    eventListener.dispatchEvent(new CallHistoryEvent(value));
                }
                return;
            case 22:
                setupCall();
                return;
            case 23:
                {
                    final CallManagerEventListener eventListener = (CallManagerEventListener) this.target;
                    final AutoCallState value = (AutoCallState) this.argument;
                    eventListener.dispatchEvent(new AutomatedCallTesterStateChangeEvent(value));
                }
                return;
            case 24:
                {
                    final CallNotifier this$0 = (CallNotifier) this.target;
                    final CallEndHandler callEndHandler = (CallEndHandler) this.argument;
                    // The emergency call is read when the task runs, so the event carries whatever
                    // the manager holds then, which may be null.
                    final EmergencyCall emergencyCall = this$0.callController.emergencyCall;
                    final CallManagerEventListener eventListener = (CallManagerEventListener) callEndHandler;
                    eventListener.dispatchEvent(new CallEvent(emergencyCall));
                }
                return;
            case 25:
                {
                    final CallManagerEventListener eventListener = (CallManagerEventListener) this.target;
                    final GroupList.Entry value = (GroupList.Entry) this.argument;
                    Checks.checkParameter("group", value);
                    eventListener.dispatchEvent(new SelectedGroupTxChangedEvent(value));
                }
                return;
            case 26:
                {
                    final VoiceQualityNotifier this$0 = (VoiceQualityNotifier) this.target;
                    final VoiceQualityTxReport voiceQualityTxReport = (VoiceQualityTxReport) this.argument;
                    // Kinds 26 and 27 attach the notifier's call to the quality report and
                    // dispatch the event to the notifier's listener.
                    final VoiceQualityTxReportEvent voiceQualityTxReportEvent = new VoiceQualityTxReportEvent(this$0.call, voiceQualityTxReport);
                    this$0.listener.dispatchEvent(voiceQualityTxReportEvent);
                }
                return;
            case 27:
                {
                    final VoiceQualityNotifier this$0 = (VoiceQualityNotifier) this.target;
                    final VoiceQualityRxReport voiceQualityRxReport = (VoiceQualityRxReport) this.argument;
                    final VoiceQualityRxReportEvent voiceQualityRxReportEvent = new VoiceQualityRxReportEvent(this$0.call, voiceQualityRxReport);
                    this$0.listener.dispatchEvent(voiceQualityRxReportEvent);
                }
                return;
            case 28:
                {
                    final LocationManagerEventListener locationManagerEventListener = (LocationManagerEventListener) this.target;
                    final HashMap value = (HashMap) this.argument;
                    Checks.checkParameter("locations", value);
                    locationManagerEventListener.dispatchEvent(new LocationResultsEvent(value));
                }
                return;
            default:
                {
                    final ServiceEventHandler this$0 = (ServiceEventHandler) this.target;
                    final List list = (List) this.argument;
                    // List type 0 is stored as the contact list, 1 as the group list, and any
                    // other type as the group member list; each stored copy is a clone of the
                    // received list.
                    final int type = list.type;
                    List result;
                    if (type == 0) {
                        Debugger.i("MO", "Got Contact List");
                        this$0.service.contactList = (ContactList) list.clone();
                        result = this$0.service.contactList;
                    } else if (type == 1) {
                        Debugger.i("MO", "Got Group List");
                        final CoreServiceManager service = this$0.service;
                        service.groupList = (GroupList) list.clone();
                        // Only a new group list triggers onConfigOrGroupListChange, after the
                        // clone is stored, so the channel manager reads the new list.
                        service.coreClientManager.onConfigOrGroupListChange();
                        result = this$0.service.groupList;
                    } else {
                        this$0.service.groupMemberList = (GroupMemberList) list.clone();
                        final GroupMemberList groupMemberList = this$0.service.groupMemberList;
                        result = groupMemberList;
                        Debugger.s("MO", "Got Group Presence List: "
                                + (result != null ? result.name + "(" + groupMemberList.id + ")" : "null"));
                    }
                    // Listeners receive the stored copy, each through its own ServiceMessageTask
                    // of kind 3 posted to the handler; a null result only logs a warning.
                    if (result != null) {
                        ListenerRegistry registry = this$0.listeners;
                        PttListener[] listeners;
                        synchronized (registry) {
                            listeners = (PttListener[]) registry.snapshotItems().toArray(new PttListener[0]);
                        }
                        for (PttListener listener : listeners) {
                            this$0.handler.post(new ServiceMessageTask(listener, 3, result));
                        }
                    } else {
                        Debugger.w("MO", "null list in listData");
                    }
                }
                return;
        }
    }
}
