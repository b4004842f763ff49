/*
 * Tracks the device's push-to-talk calls in activeCalls, which of them is selected for transmit
 * and which for receive, and which one carries this device's emergency. It turns that state into
 * an overall emergency mode for the audio controller. Requests to the core CallManager are queued
 * as tasks. Results come back through the CallNotifier that the constructor installs, the
 * PttStateMachine held in eventSink and the chat service. onCallEnded, onCallStateChanged and the
 * emergency start, escalate and cancel methods each update the shared fields and then recompute
 * the mode. The constructor does not set eventSink, so it must be assigned before any method that
 * posts to it runs.
 */
package com.milalia.eptt.android.service;

import android.os.Bundle;

import app.call2.AdhocCallByEntries;
import app.call2.CallActionTask2;
import app.call2.CallInstance;
import app.call2.CallManager;
import app.call2.SelectGroupTask;
import app.call2.StartAdhocCallByUid;
import app.call2.StartAdhocCallFromListEntry;
import dispatch.DispatchTask;
import app.events.EmergencyEscalateEvent;
import app.recents.RecentCallsManager;
import app.listeners.VoiceQualityNotifier;
import app.talnedor.bridge.ListenerRegistry;
import app.support.TaskRunnable;
import app.messagedb.TimerScheduler;
import app.voice.AudioPlayer;
import app.voice.LogHelper;
import app.voice.AudioController;

import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.android.common.ChannelInfo2;
import com.milalia.eptt.android.common.DefaultCallHistEntry;
import com.milalia.eptt.android.common.DefaultChannel;
import com.milalia.eptt.android.common.EmergencyMode;
import com.milalia.eptt.core.common.CallEndReason;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.FloorState;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.EmergencyVoiceSender;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmergencyCallManager {
  /**
   * The constructor installs this as the CallManager's service callback and as the signaller of
   * each call instance that exists at that time. Its listeners receive the call events that this
   * class posts.
   */
  public final CallNotifier outputNotifier;
  public final TimerScheduler resourceController;
  /**
   * Raw list of EmergencyCall objects, with initial room for 8. The removal in onCallEnded and
   * most readers synchronize on the list itself; findCallByIndex, hasActiveCalls and
   * isSpeakerphoneOn read it without that lock.
   */
  public final ArrayList activeCalls = new ArrayList(8);
  /**
   * Changed through setSelectedTxCall, except that endAllCalls clears it directly. onCallEnded
   * deselects it when that call ends.
   */
  public EmergencyCall selectedTxCall = null;
  /**
   * Changed through setSelectedRxCall; onCallEnded deselects it when that call ends.
   */
  public EmergencyCall selectedRxCall = null;
  /**
   * The call holding this device's emergency. It is cleared when that call ends, when an initiated
   * emergency call reports state 0, by emergencyError and by both cancel methods.
   */
  public EmergencyCall emergencyCall = null;
  /**
   * Gate for cancelAmrEmergencyCall, which does nothing while this is false and resets it at the
   * end of a cancel.
   */
  public boolean amrEmergencyActive = false;
  /**
   * Set by onCallEnded when its ear argument is true and reset by cancelEmergencyCall. While it is
   * set, onEmergencyActionFired treats the emergency as already started.
   */
  public boolean emergencyCallEnded = false;
  /**
   * Compared with the emergency call's priority in deliverAmrEmergencyAudio; a match lets the
   * buffered voice go out even in channel mode.
   */
  public int pendingCallIndex = -1;
  /**
   * Lets deliverAmrEmergencyAudio deliver in channel mode to an emergency call that is not
   * speaking.
   */
  public boolean amrDeliverAllowed = false;
  public boolean emergencyFlag = false;
  /** Buffered AMR emergency voice goes to the next ad hoc call ("dtnac"). */
  public boolean deliverPending = false;
  /** Group whose calls take the buffered AMR emergency voice; -1 for none. */
  public int bufferModeGroupId = -1;
  /** A ready tone waits for the next call that is set up. */
  public boolean readyTonePending = false;
  public int incomingCallCount = 0;
  public int outgoingCallCount = 0;
  /**
   * Holds the AMR emergency voice blobs still waiting to be sent. deliverAmrEmergencyAudio acts
   * only while its pendingBlobs list is non-empty, and cancelAmrEmergencyCall detaches its
   * listener, stops it and drops it.
   */
  public EmergencyVoiceSender emergencyRecord = null;
  public final ListenerRegistry listenerRegistry;
  public PttStateMachine eventSink;
  public final CoreServiceManager app;
  public final CallManager callManager;
  public final AudioController audioController;
  public final EmergencyTimeout emergencyRunnable;
  public int pendingEndCount = 0;
  public int pendingStartCount = 0;
  /**
   * Tally of call endings, indexed by end reason. onCallEnded counts only reasons 1 to 17, so slot
   * 0 stays unused and larger reasons are not counted.
   */
  public final int[] endReasonCounts;
  public enum AutoCallTesterEmailCondition {
    NONE,
    CALL_RECORDING_STORAGE_FULL,
    CALL_HISTORY_FULL,
    SPECIFIED_CALL_NUMBER
  }
  public AutoCallTesterEmailCondition autoCallCondition;
  public int lastSelectedIndex;
  public int sentCount = 0;
  /**
   * Counts the floor requests that retryFloorRequest retries. This class only increments it, so
   * once it reaches 5 every later retry is refused unless the field is reset from outside.
   */
  public int floorAttempts = 0;
  public final EmergencyTimeout floorRetryRunnable;

  /**
   * Wires the notifier into the CallManager and then into the call instances the CallManager
   * already holds, so those older instances report to the same notifier as the ones created later.
   */
  public EmergencyCallManager(CoreServiceManager serviceManager) {
    this.listenerRegistry = new ListenerRegistry(this);
    this.emergencyRunnable = new EmergencyTimeout(this);
    this.endReasonCounts = new int[18];
    this.autoCallCondition = AutoCallTesterEmailCondition.NONE;
    this.lastSelectedIndex = -1;
    // A second timeout object limits the emergency voice recording, so cancelling it in cancelEmergencyCall
    // does not affect emergencyRunnable.
    this.floorRetryRunnable = new EmergencyTimeout(this, 0);
    this.app = serviceManager;
    this.callManager = serviceManager.coreClient.callManager;
    this.outputNotifier = new CallNotifier(serviceManager, this);
    this.callManager.serviceCallback = this.outputNotifier;

    CallInstance[] activeInstances;
    CallInstance[] queuedInstances;
    // Both lists are copied under the CallManager's activeChannels lock; the signallers are then
    // set on the copies after the lock is released.
    synchronized (this.callManager.activeChannels) {
      activeInstances = this.callManager.channelCalls.toArray(new CallInstance[0]);
      queuedInstances = this.callManager.activeChannels.toArray(new CallInstance[0]);
    }

    for (CallInstance instance : activeInstances) {
      instance.signaller = this.outputNotifier;
    }

    for (CallInstance instance : queuedInstances) {
      instance.signaller = this.outputNotifier;
    }

    // audioController is the service's state manager, and resourceController is its timer, which
    // cancelEmergencyCall uses to cancel floorRetryRunnable.
    this.audioController = serviceManager.serviceStateManager;
    this.resourceController = serviceManager.timer;
  }

  /**
   * Sends buffered AMR emergency voice into the emergency call. It acts only when that call is in
   * AMR mode, has a call instance, reports level 3, and the voice sender still holds pending
   * blobs. In channel mode, which follows the same feature key 23 as isAmrFeatureEnabled, the call
   * must also either be not speaking with amrDeliverAllowed set, or have a priority equal to
   * pendingCallIndex. Example: with channel mode on, a speaking call with priority 2 and
   * pendingCallIndex 2 gets the voice, but priority 1 with pendingCallIndex -1 does not.
   */
  public final void deliverAmrEmergencyAudio() {
    EmergencyCall call = this.emergencyCall;
    EmergencyMode mode = call != null ? call.emergencyMode : EmergencyMode.NONE;
    if (mode == EmergencyMode.AMR) {
      boolean channelMode = this.app.getConfiguration() != null && this.app.getConfiguration().featureKeys[23];
      call = this.emergencyCall;
      boolean notSpeaking;
      if (call != null && !call.isSpeaking()) {
        notSpeaking = true;
      } else {
        notSpeaking = false;
      }

      EmergencyCall priorityCall = this.emergencyCall;
      int priority;
      if (priorityCall != null) {
        priority = priorityCall.getPriority();
      } else {
        priority = -1;
      }

      StringBuilder builder = new StringBuilder("sendAmrEmergencyCallAudio: needsDelivery=");
      EmergencyVoiceSender record = this.emergencyRecord;
      boolean needsDelivery = record != null && !record.pendingBlobs.isEmpty();
      LogHelper.appendBools(builder, needsDelivery, ", channelMode=", channelMode, ", deliverToThisCall=");
      // This value only feeds the log; the same test is evaluated again before delivery, after the
      // level and blob checks.
      boolean deliverToThisCall = !channelMode || notSpeaking && this.amrDeliverAllowed || priority == this.pendingCallIndex;
      Debugger.i("ESCCallMan", builder.toString() + deliverToThisCall);
      EmergencyCall current = this.emergencyCall;
      if (current.callState != null && current.getLevel() == 3) {
        record = this.emergencyRecord;
        if (record != null && !record.pendingBlobs.isEmpty()) {
          if (!channelMode || notSpeaking && this.amrDeliverAllowed || priority == this.pendingCallIndex) {
            // In channel mode the emergency call is made the transmit selection before it starts
            // transmitting; the result of setSelectedTxCall is not checked.
            if (channelMode) {
              this.setSelectedTxCall(this.emergencyCall);
            }

            this.emergencyCall.startTransmit();
            CallNotifier notifier = this.outputNotifier;
            EmergencyCall deliveredCall = this.emergencyCall;
            notifier.groupCallActive = false;
            ListenerRegistry registry = notifier.listeners;
            Object[] snapshot;
            // The handlers are copied under the registry's lock and run outside it. Each handler
            // gets its own CallEventRunnable with event code 2, posted to the notifier's handler,
            // so delivery happens later on that handler's thread.
            synchronized (registry) {
              snapshot = registry.snapshotItems().toArray(new CallEndHandler[0]);
            }
            CallEndHandler[] handlers = (CallEndHandler[]) snapshot;
            Debugger.i("CMO", "deliver to " + handlers.length);
            if (handlers.length > 0) {
              for (int index = 0; index < handlers.length; ++index) {
                CallEndHandler handler = handlers[index];
                notifier.handler.post(new CallEventRunnable(handler, deliveredCall, 2));
              }
            } else {
              notifier.pttCallActive = true;
            }
          }
        }
      }
    }

  }

  /**
   * True only when a configuration exists with an emergency call section whose group id is 0 or
   * more and names a group the service manager knows. A group id of -1 or a missing section gives
   * false.
   */
  public final boolean isEmergencyCallConfigured() {
    CoreServiceManager serviceManager = this.app;
    Configuration configuration = serviceManager.getConfiguration();
    boolean configured;
    if (configuration != null && configuration.emergencyCall != null && configuration.emergencyCall.groupId != null && configuration.emergencyCall.groupId.use >= 0 && serviceManager.groupExists(configuration.emergencyCall.groupId.use, null)) {
      configured = true;
    } else {
      configured = false;
    }

    return configured;
  }

  /**
   * Linear search by call id in which the first match wins; null when no call has that id.
   */
  public final EmergencyCall findCallByIndex(int index) {
    for (EmergencyCall call : (ArrayList<EmergencyCall>) this.activeCalls) {
      if (call.getId() == index) {
        return call;
      }
    }

    return null;
  }

  /**
   * Reacts to a call's new state. The branches are tried in order and at most one runs. An
   * initiated emergency call going to state 0 is only forgotten, not cancelled. A call whose
   * getState() reports 1 and that moves to 3 stops the endless alert. Any other call that moves to
   * 3 with floor state 0 tries AMR delivery, which returns at once unless the emergency call is in
   * AMR mode.
   */
  public final void onCallStateChanged(int state, EmergencyCall call) {
    StringBuilder builder = LogHelper.newBuilderIntSuffix("stateChange=", state, ", emergencyMode=").append(call.emergencyMode).append(" thisCall=");
    boolean thisCall;
    if (this.emergencyCall == call) {
      thisCall = true;
    } else {
      thisCall = false;
    }

    Debugger.i("ESCCallMan", builder.toString() + thisCall);
    if (call.emergencyMode == EmergencyMode.INITIATOR && this.emergencyCall == call && state == 0) {
      Debugger.w("ESCCallMan", "Looks like initiated emergency call went idle. Wait for core to restart it.");
      this.emergencyCall = null;
    } else if (call.getState() == 1 && state == 3) {
      Debugger.i("ESCCallMan", "Turn off alert call ring");
      this.audioController.startEndlessAlertIfNeeded(false, false);
    } else if (state == 3 && call.getNumber() == 0) {
      this.deliverAmrEmergencyAudio();
    }

  }

  /**
   * Works on a copy taken under the lock and calls requestFloor with the end reason on each call.
   * Unless force is true, calls whose isRecording() is true are left running.
   */
  public final void endAllCalls(int reason, boolean force) {
    synchronized (this.activeCalls) {
      if (!this.activeCalls.isEmpty()) {
        EmergencyCall[] calls = (EmergencyCall[]) this.activeCalls.toArray(new EmergencyCall[0]);
        for (EmergencyCall call : calls) {
          if (!force && call.isRecording()) {
            Debugger.w("ESCCallMan", "No ending call because its a MO emergency call");
          } else {
            call.requestFloor(reason);
          }
        }
      }
    }

    // Cleared directly rather than through setSelectedTxCall, so no selection event is posted and
    // the audio controller's selectedCallTx keeps its value.
    this.selectedTxCall = null;
  }

  /**
   * Removes an ended call and updates the selections, counters, tones, broadcasts and channel that
   * depended on it. The call leaves the list before getEmergencyMode is recomputed, so it no
   * longer counts, and the selections are cleared before the state machine hears of the end. A
   * null call skips the list and selection work. It still stops the alert, may play a tone,
   * notifies the service and may reselect a channel.
   */
  public final void onCallEnded(EmergencyCall call, int reason, boolean ear) {
    StringBuilder builder = new StringBuilder("callEnded: ");
    Object modeText;
    if (call != null) {
      modeText = call.emergencyMode;
    } else {
      modeText = "(null)";
    }

    Debugger.i("ESCCallMan", builder.append(modeText).append(", ear=").append(ear).toString());
    if (ear) {
      this.emergencyCallEnded = true;
    }

    // Example: reason 5 increments endReasonCounts[5]. Reason 20 is not counted here, yet it still
    // takes the busy-tone branch below.
    if (reason > 0 && reason <= 17) {
      int[] counts = this.endReasonCounts;
      ++counts[reason];
    }

    boolean playLostTone = false;
    GroupList.Entry channelEntry = null;
    if (call != null) {
      int remaining;
      synchronized (this.activeCalls) {
        if (this.activeCalls.contains(call)) {
          this.activeCalls.remove(call);
        } else {
          Debugger.w("ESCCallMan", "Did not have call index=" + call.getId() + " in active calls");
        }

        remaining = this.activeCalls.size();
      }

      // lastTxCall marks the end of the transmit call when no other call remains. With classic
      // channel features, the end of the last call of any kind also triggers onAllCallsEnded.
      boolean lastTxCall;
      if (this.selectedTxCall == call) {
        this.setSelectedTxCall(null);
        if (remaining == 0) {
          lastTxCall = true;
        } else {
          lastTxCall = false;
        }
      } else {
        lastTxCall = false;
      }

      if (this.selectedRxCall == call) {
        this.setSelectedRxCall(null, false);
      }

      if (this.emergencyCall == call) {
        Debugger.i("ESCCallMan", "This was my emergency call. Clear it.");
        this.emergencyCall = null;
      }

      boolean notifyChannels;
      if (this.app.coreClientManager.hasClassicChannelFeatures() && remaining == 0) {
        notifyChannels = true;
      } else {
        notifyChannels = lastTxCall;
      }

      this.audioController.setEmergencyMode(this.getEmergencyMode());
      PttStateMachine stateMachine = this.eventSink;
      // Every non-null ended call posts a FloorEventTask with code 2; the reason branches below
      // may post a second one with code 0.
      stateMachine.mHandler.post(new FloorEventTask(stateMachine, call, 2));
      if (notifyChannels) {
        this.app.coreClientManager.onAllCallsEnded();
      }
    }

    this.audioController.startEndlessAlertIfNeeded(false, false);
    // Reasons 0, 12, 13 and 17 take the call-lost branch and the listed reasons take the busy
    // branch. Any other reason, for example 2, posts no further event and plays no tone.
    if (reason != 12 && reason != 0 && reason != 17 && reason != 13) {
      if (reason == 1 || reason == 3 || reason == 4 || reason == 5 || reason == 6 || reason == 7 || reason == 8 || reason == 9 || reason == 10 || reason == 11 || reason == 14 || reason == 20 || reason == 22 || reason == 23 || reason == 27) {
        if (call != null) {
          PttStateMachine stateMachine = this.eventSink;
          stateMachine.mHandler.post(new FloorEventTask(stateMachine, call, 0));
        }

        // When ear is true, the busy tone plays only if the emergency initiator sound profile
        // enables it; otherwise it always plays.
        if (!ear || this.app.getConfiguration() != null && this.app.getConfiguration().emergencyInitiatorSoundProfile.playBusyBonk.use) {
          this.audioController.playBusyBonk();
        }
      }
    } else {
      if (call != null) {
        PttStateMachine stateMachine = this.eventSink;
        stateMachine.mHandler.post(new FloorEventTask(stateMachine, call, 0));
      }

      boolean overrideByMe;
      // Reason 17 while the CallManager still has pending invites suppresses the call-lost tone.
      // Otherwise the tone follows the same ear rule as the busy tone.
      if (!this.callManager.pendingInvites.isEmpty() && reason == 17) {
        overrideByMe = true;
      } else {
        overrideByMe = false;
      }

      if (!ear || this.app.getConfiguration() != null && this.app.getConfiguration().emergencyInitiatorSoundProfile.playCallLostTone.use) {
        playLostTone = true;
      }

      LogHelper.logInfoBools("play call lost, overrideByMe=", overrideByMe, ", notEmergencyRetryCase=", playLostTone, "ESCCallMan");
      if (!overrideByMe && playLostTone) {
        AudioController audio = this.audioController;
        Configuration.SoundProfile profile = audio.getSoundProfile();
        // The tone needs an idle player, a loaded tone, the profile flag and no voice call in
        // progress. The volume controller is prepared only when isInCall() is false.
        if (audio.idlePlayer != null && audio.pendingTone != null && profile.playCallLostTone.use && !audio.voiceCallActive) {
          Debugger.i("Audio", "playing callLost");
          audio.cleanupDelayed = true;
          boolean inCall = audio.isInCall();
          if (!inCall) {
            audio.volumeController.prepare();
          }

          audio.setupAudio(inCall, true);
          audio.startPlayerIfNeeded(audio.idlePlayer);
          audio.idlePlayer.playBeep(audio.pendingTone, profile.toneGain.use, true);
        }
      }
    }

    // The broadcast carries getCapacity() as the call id, while endPttCall gets getId(), or -1 for
    // a null call.
    ESChatService service = this.app.chatService;
    int channel = -1;
    if (service != null) {
      if (call != null) {
        IntentBroadcaster helper = service.serviceHelper;
        Bundle bundle = new Bundle();
        bundle.putInt("com.milalia.eptt.android.CALL_ID", call.getCapacity());
        bundle.putString("com.milalia.eptt.android.REASON", CallEndReason.getName(reason));
        helper.send(bundle, "com.milalia.eptt.android.CALL_ENDED");
      }

      ServiceCallback callback = service.serviceNotifier;
      if (callback != null) {
        int callIndex;
        if (call != null) {
          callIndex = call.getId();
        } else {
          callIndex = -1;
        }

        callback.endPttCall(callIndex, reason);
      }
    }

    // When channel selection is on and a receiver is available, the first available receiver's
    // channel is made current unless its entry already is. If no group entry matches that channel
    // and the switch succeeds, listeners get the raw channel number.
    ChannelSelectorManager selector = this.app.coreClientManager;
    if (selector.isChannelSelectionEnabled() && selector.isAnyReceiverAvailable()) {
      for (ChannelInfo2 receiver : selector.receivers) {
        if (receiver.isAvailable()) {
          channel = receiver.getChannel();
          break;
        }
      }

      if (channel >= 0) {
        GroupList groups = selector.owner.groupList;
        if (groups != null) {
          channelEntry = groups.getEntryByChannel(channel);
        }

        if (channelEntry != selector.currentChannel && selector.setCurrentChannel(channelEntry, true, ESChatChannelSelectorListener$Source.CHANNEL_SELECTOR, 0, true, false) && channelEntry == null) {
          selector.postToListeners(channel);
        }
      }
    }

  }

  /**
   * Stops an AMR emergency. It posts a DeferredTask with code 23 to the state machine, stops the
   * emergency recorder and the voice recording, takes the emergency call out of emergency, drops
   * the voice sender and notifies the notifier's handlers. Nothing happens unless
   * amrEmergencyActive is set, and with forRevoke only the manager's own emergency call is
   * cancelled.
   */
  public final void cancelAmrEmergencyCall(EmergencyCall call, boolean forRevoke) {
    StringBuilder builder = new StringBuilder("cancelAmrEmergencyCall: inAmrEmerencyMode=");
    LogHelper.appendBools(builder, this.amrEmergencyActive, ", forRevoke=", forRevoke, ", thisCall=");
    Debugger.i("ESCCallMan", builder.toString() + (this.emergencyCall == call));
    if (this.amrEmergencyActive) {
      if (forRevoke && this.emergencyCall != call) {
        return;
      }

      Debugger.i("ESCCallMan", "cancelEmergencyVoiceBurst");
      PttStateMachine pttStateMachine = ((EmergencyCallManager) this.listenerRegistry.target).eventSink;
      pttStateMachine.mHandler.post(new androidx.activity.DeferredTask(23, pttStateMachine));
      AudioController audio = this.audioController;
      Debugger.i("Audio", "StopVoiceRecordEmergency: emergencyMode=" + audio.emergencyMode);
      EmergencyVoiceSender recorder = audio.emergencyRecorder;
      if (recorder != null) {
        Debugger.i("EV", "stopRecord: " + recorder.recording);
        recorder.recording = false;
      }

      audio.stopVoiceRecordInternal(8);
      EmergencyCall current = this.emergencyCall;
      if (current != null) {
        current.emergencyMode = EmergencyMode.NONE;
        current.cancelEmergency();
      }

      EmergencyVoiceSender record = this.emergencyRecord;
      if (record != null) {
        Debugger.i("EV", "registerListener: null");
        // The listener is cleared before stop() is called, and the field is nulled afterwards so
        // that deliverAmrEmergencyAudio finds no pending blobs.
        record.listener = null;
        this.emergencyRecord.stop();
        this.emergencyRecord = null;
      }

      this.amrEmergencyActive = false;
      // Recomputed after the call's mode became NONE, so the cancelled call no longer raises the
      // overall mode.
      this.audioController.setEmergencyMode(this.getEmergencyMode());
      CallNotifier notifier = this.outputNotifier;
      if (notifier != null) {
        // The call is captured before emergencyCall is cleared at the end, so handlers receive the
        // cancelled call with event code 0. With no handlers, voiceCallActive is set instead.
        EmergencyCall cancelledCall = this.emergencyCall;
        notifier.functionActive = false;
        notifier.groupCallActive = false;
        notifier.pttCallActive = false;
        notifier.emergencyActive = false;
        ListenerRegistry registry = notifier.listeners;
        Object[] snapshot;
        synchronized (registry) {
          snapshot = registry.snapshotItems().toArray(new CallEndHandler[0]);
        }
        CallEndHandler[] handlers = (CallEndHandler[]) snapshot;
        Debugger.i("CMO", "deliver to " + handlers.length);
        if (handlers.length > 0) {
          for (int index = 0; index < handlers.length; ++index) {
            CallEndHandler handler = handlers[index];
            notifier.handler.post(new CallEventRunnable(handler, cancelledCall, 0));
          }
        } else {
          notifier.voiceCallActive = true;
        }
      }

      this.emergencyCall = null;
    }

  }

  /**
   * The recording timeout is always cancelled first. With no emergency call, or with force, the
   * CallManager's activeChannelIndex is reset to 0 and its timeout task is cancelled; handlers
   * hear of the cancel only if emergencyCallEnded was set. A non-duplex emergency call with force
   * false is kept, and only the timeout and the flag are reset.
   */
  public final void cancelEmergencyCall(boolean force) {
    this.resourceController.cancel(this.floorRetryRunnable);
    if (this.emergencyCall == null || force) {
      Debugger.w("ESCCallMan", "null emergencyCall. assume we are canceling one we are trying to set up");
      CallManager manager = this.callManager;
      DebugLog.debug2(8, "CMI: Emergency call to gid=", manager.activeChannelIndex, " canceled");
      manager.activeChannelIndex = 0;
      manager.clock.cancel(manager.timeoutTask);
      if (this.emergencyCallEnded) {
        CallNotifier notifier = this.outputNotifier;
        Debugger.i("CMO", "emergencyCallCanceled");
        ListenerRegistry registry = notifier.listeners;
        Object[] snapshot;
        synchronized (registry) {
          snapshot = registry.snapshotItems().toArray(new CallEndHandler[0]);
        }
        CallEndHandler[] handlers = (CallEndHandler[]) snapshot;
        Debugger.i("CMO", "deliver to " + handlers.length);

        for (int index = 0; index < handlers.length; ++index) {
          CallEndHandler handler = handlers[index];
          notifier.handler.post(new SwitchRunnable(handler, 1));
        }
      }

      this.app.postToAllListeners();
    }

    // Reset on every path, so a later onEmergencyActionFired no longer treats the emergency as
    // started.
    this.emergencyCallEnded = false;
    EmergencyCall current = this.emergencyCall;
    // With force true and a duplex emergency call, both parts run and the listeners are notified
    // twice. The cancel itself runs as a CallActionTask2 with code 2 on the call instance's task
    // runner.
    if (current != null && current.isDuplex()) {
      Debugger.i("ESCCallMan", "cancel emergency");
      CallInstance instance = this.emergencyCall.callState;
      instance.taskRunner.enqueue(new CallActionTask2(instance, 2));
      this.emergencyCall.emergencyMode = EmergencyMode.NONE;
      this.emergencyCall = null;
      this.audioController.setEmergencyMode(this.getEmergencyMode());
      this.app.postToAllListeners();
    }

  }

  /**
   * Returns the first active call in list order that is speaking, has the given priority and, when
   * recordingOnly is set, is recording. Returns null when none matches.
   */
  public final EmergencyCall findActiveCall(int priority, boolean recordingOnly) {
    synchronized (this.activeCalls) {
      for (EmergencyCall call : (ArrayList<EmergencyCall>) this.activeCalls) {
        if (!call.isSpeaking()) {
          continue;
        }

        if (call.getPriority() != priority) {
          continue;
        }

        if (recordingOnly && !call.isRecording()) {
          continue;
        }

        return call;
      }
    }

    return null;
  }

  /**
   * Acts only while the state machine is in state 1. It then returns false if no call is selected
   * for transmit. Otherwise it posts a FloorEventTask with code 1 and starts transmitting on the
   * given call, which need not be the selected one. In any other state it returns true without
   * acting.
   */
  public final boolean requestFloorForCall(EmergencyCall call) {
    boolean handled = true;
    if (this.eventSink.state == 1) {
      if (this.selectedTxCall == null) {
        handled = false;
      } else {
        Debugger.i("ESCCallMan", "createESChatCall MO floorRequest for real");
        PttStateMachine stateMachine = this.eventSink;
        stateMachine.mHandler.post(new FloorEventTask(stateMachine, call, 1));
        call.startTransmit();
      }
    }

    return handled;
  }

  /**
   * Each retry posts a TaskRunnable with code 17 after 10 ms. Attempts 1 to 4 post, and the fifth
   * and later calls only log. A false result from postDelayed, as when the handler's looper is
   * quitting, is only logged and still counts as an attempt.
   */
  public final void retryFloorRequest(EmergencyCall call) {
    ++this.floorAttempts;
    if (this.floorAttempts < 5) {
      TaskRunnable task = new TaskRunnable(this, 17, call);
      if (!this.app.mainHandler.postDelayed(task, 10L)) {
        Debugger.w("ESCMan", "postEvent fail event=" + task);
      }
    } else {
      Debugger.w("ESCCallMan", "Failed to get floor after " + this.floorAttempts + " attempts");
    }

  }

  /**
   * Only a receiver-mode call leaves emergency mode here, but the service always gets
   * updatePttCall with id -1 and all other values empty.
   */
  public final void clearReceiverCall(EmergencyCall call) {
    if (call.emergencyMode == EmergencyMode.RECEIVER) {
      call.emergencyMode = EmergencyMode.NONE;
      this.audioController.setEmergencyMode(this.getEmergencyMode());
    }

    ESChatService service = this.app.chatService;
    if (service != null) {
      service.updatePttCall(-1, 0, null, false, false);
    }

  }

  /**
   * The server refused the call's emergency: the call leaves emergency mode, stops being this
   * manager's emergency call, and the audio and the listeners get the new overall mode.
   */
  public final void emergencyError(EmergencyCall call) {
    call.emergencyMode = EmergencyMode.NONE;
    // Only the manager's own emergency call is forgotten; another call just loses its mode.
    if (this.emergencyCall == call) {
      this.emergencyCall = null;
    }
    this.audioController.setEmergencyMode(this.getEmergencyMode());
    this.app.postToAllListeners();
  }

  /**
   * Handles the emergency action as a toggle. With no emergency it starts one, and with a duplex
   * emergency call it cancels. A non-duplex call in the configured emergency group is escalated to
   * initiator, while a call in any other group leads to a new emergency call. If the INITIATOR
   * mode comes from some other call while emergencyCall is null and emergencyCallEnded is false,
   * nothing happens.
   */
  public final void onEmergencyActionFired() {
    Debugger.i("ESCCallMan", "Emergency action fired");
    if (this.getEmergencyMode() == EmergencyMode.INITIATOR || this.emergencyCallEnded) {
      if (this.emergencyCall != null) {
        List.Entry groupEntry = this.emergencyCall.getGroupEntry();
        Configuration configuration = this.app.getConfiguration();
        Configuration.EmergencyCall emergencyConfig;
        if (configuration != null) {
          emergencyConfig = configuration.emergencyCall;
        } else {
          emergencyConfig = null;
        }

        if (this.emergencyCall.isDuplex()) {
          Debugger.w("ESCCallMan", "Cancel emergency");
          this.cancelEmergencyCall(false);
        } else if (groupEntry != null && emergencyConfig != null && groupEntry.id == emergencyConfig.groupId.use) {
          Debugger.w("ESCCallMan", "Escalate me into existing emergency");
          this.emergencyCall.startInitiator();
          // Each floor-control listener dispatches an EmergencyEscalateEvent for its own call;
          // this snapshot is taken without a lock.
          VoiceQualityNotifier[] notifiers = (VoiceQualityNotifier[]) this.emergencyCall.floorControl.listeners.snapshotItems().toArray(new VoiceQualityNotifier[0]);

          for (int index = 0; index < notifiers.length; ++index) {
            VoiceQualityNotifier notifier = notifiers[index];
            EmergencyEscalateEvent event = new EmergencyEscalateEvent(notifier.call);
            notifier.listener.dispatchEvent(event);
          }

          // The audio mode is set to INITIATOR at once instead of being recomputed from the calls.
          this.audioController.setEmergencyMode(EmergencyMode.INITIATOR);
        } else {
          Debugger.e("ESCCallMan", "Emergency call but not my group. This is bad. Will try to start my emergency group.");
          this.startEmergencyCall();
        }
      } else if (this.emergencyCallEnded) {
        Debugger.e("ESCCallMan", "Emergency call active but no emergency call. Canceling it before it starts.");
        this.cancelEmergencyCall(false);
      }
    } else {
      this.startEmergencyCall();
    }

  }

  /**
   * Returns a copy taken under the lock, or null rather than an empty array when there are no
   * calls.
   */
  public final EmergencyCall[] getActiveCalls() {
    synchronized (this.activeCalls) {
      if (!this.activeCalls.isEmpty()) {
        return (EmergencyCall[]) this.activeCalls.toArray(new EmergencyCall[0]);
      }
    }

    return null;
  }

  /** True while an outgoing call invite waits for the server's answer (the core call manager's pending invites). */
  public final boolean isCallPending() {
    synchronized (this.callManager.pendingInvites) {
      return !this.callManager.pendingInvites.isEmpty();
    }
  }

  /**
   * Reads the list's emptiness without its lock.
   */
  public final boolean hasActiveCalls() {
    return !this.activeCalls.isEmpty();
  }

  /**
   * Returns true as soon as one call is not speaking, and false for an empty list or when every
   * call is speaking.
   */
  public final boolean allCallsIdle() {
    synchronized (this.activeCalls) {
      for (EmergencyCall call : (ArrayList<EmergencyCall>) this.activeCalls) {
        if (!call.isSpeaking()) {
          return true;
        }
      }
    }

    return false;
  }

  public final boolean isEmergencyActive() {
    return this.getEmergencyMode() != EmergencyMode.NONE;
  }

  public final EmergencyCall findFirstInactiveCall() {
    synchronized (this.activeCalls) {
      for (EmergencyCall call : (ArrayList<EmergencyCall>) this.activeCalls) {
        if (!call.isSpeaking()) {
          return call;
        }
      }
    }

    return null;
  }

  /**
   * For the modes named in the switch, the order from highest to lowest is INITIATOR, AMR,
   * RECEIVER, AMR_DELIVERED, NONE; an empty list gives NONE. Example: calls in RECEIVER,
   * AMR_DELIVERED and AMR modes give RECEIVER after the first call, keep it past the second and
   * end at AMR.
   */
  public final EmergencyMode getEmergencyMode() {
    EmergencyMode mode = EmergencyMode.NONE;
    synchronized (this.activeCalls) {
      // Keeps the most significant emergency mode found among the active calls.
      for (EmergencyCall call : (ArrayList<EmergencyCall>) this.activeCalls) {
        EmergencyMode callMode = call.emergencyMode;
        switch (mode) {
          case INITIATOR:
            break;
          case AMR:
            if (callMode == EmergencyMode.INITIATOR) {
              mode = call.emergencyMode;
            }
            break;
          case RECEIVER:
            if (callMode == EmergencyMode.AMR || callMode == EmergencyMode.INITIATOR) {
              mode = call.emergencyMode;
            }
            break;
          case AMR_DELIVERED:
            if (callMode == EmergencyMode.NONE || callMode == EmergencyMode.AMR_DELIVERED) {
              break;
            }

            mode = call.emergencyMode;
            break;
          default:
            if (callMode != EmergencyMode.NONE) {
              mode = call.emergencyMode;
            }
        }
      }
    }

    return mode;
  }

  /**
   * Uses the same feature key 23 test that deliverAmrEmergencyAudio uses for channel mode; false
   * while no configuration is loaded.
   */
  public final boolean isAmrFeatureEnabled() {
    CoreServiceManager serviceManager = this.app;
    boolean enabled;
    if (serviceManager.getConfiguration() != null && serviceManager.getConfiguration().featureKeys[23]) {
      enabled = true;
    } else {
      enabled = false;
    }

    return enabled;
  }

  /**
   * Both start methods only enqueue a task on the CallManager's call timer context, so the call
   * starts later and nothing is returned to the caller.
   */
  public final void startGroupCall(int type, List.Entry entry) {
    CallManager manager = this.callManager;
    manager.callTimerContext.enqueue(new StartAdhocCallFromListEntry(manager, entry, type));
  }

  public final void startPrivateCall(int userId, String username) {
    CallManager manager = this.callManager;
    manager.callTimerContext.enqueue(new StartAdhocCallByUid(manager, userId, username));
  }

  /**
   * Starts a call from a channel or a call-history entry. The code is -1 when a task was queued,
   * 16 when a channel could not be resolved, 15 when a history entry yielded no call, and 49 for
   * any other entry type. Only non-negative codes go to the notifier as an event with call index
   * -1. History calls that start return early.
   */
  public final void handleCallRequest(BaseCallHistEntry request) {
    CoreServiceManager serviceManager = this.app;
    CallManager manager = this.callManager;
    int errorCode;
    if (request instanceof DefaultChannel) {
      GroupList groups = serviceManager.groupList;
      if (groups != null) {
        GroupList.Entry groupEntry = groups.getEntryByGid(request.groupId);
        if (groupEntry != null) {
          manager.callTimerContext.enqueue(new SelectGroupTask(manager, groupEntry, false));
          errorCode = -1;
        } else if (!request.groupName.startsWith("COCL")) {
          errorCode = 16;
        } else {
          Matcher matcher = Pattern.compile("\\d+").matcher(request.groupName.substring(4));
          if (!matcher.find()) {
            errorCode = 16;
          } else {
            ContactList contacts = serviceManager.contactList;
            if (contacts == null) {
              errorCode = 16;
            } else {
              ContactList.Entry contact = contacts.getEntryByUid(Integer.parseInt(matcher.group()));
              if (contact == null) {
                errorCode = 16;
              } else {
                this.startGroupCall(0, contact);
                errorCode = -1;
              }
            }
          }
        }
      } else {
        errorCode = 16;
      }
    } else if (request instanceof DefaultCallHistEntry) {
      Configuration configuration = serviceManager.getConfiguration();
      if (configuration != null) {
        CallHistEntry.Participant originator = request.originator;
        // An originator other than this user gets a private call at once; entries that this user
        // originated fall through to the participants.
        if (originator != null) {
          int userId = originator.userId;
          if (userId != configuration.userId) {
            this.startPrivateCall(userId, originator.username);
            return;
          }
        }

        // Entries without participants are reloaded from recent calls by start time. findEntry may
        // return null, and then no call is started.
        if (request.participants == null) {
          RecentCallsManager recentCalls = serviceManager.recentCallsManager;
          if (recentCalls != null) {
            request = recentCalls.getEntry(request.startTime);
          }
        }

        java.util.List<CallHistEntry.Participant> participants = request != null ? request.participants : null;
        if (participants != null) {
          // Status 2 calls the first participant who is not this user. Any other status builds an
          // ad hoc call from every other participant found in the contact list, skipping unknown
          // ids. A status of 0 gives a list capacity of -1, which throws IllegalArgumentException.
          if (request.status == 2) {
            for (CallHistEntry.Participant participant : participants) {
              int userId = participant.userId;
              if (userId != configuration.userId) {
                this.startPrivateCall(userId, participant.username);
                return;
              }
            }
          } else {
            ContactList contacts = serviceManager.contactList;
            if (contacts != null) {
              ArrayList<ContactList.Entry> entries = new ArrayList<>(request.status - 1);

              for (CallHistEntry.Participant participant : request.participants) {
                int userId = participant.userId;
                if (userId != configuration.userId) {
                  ContactList.Entry contact = contacts.getEntryByUid(userId);
                  if (contact != null) {
                    entries.add(contact);
                  }
                }
              }

              // With no known contacts, the method falls through to error 15.
              if (entries.size() > 0) {
                ContactList.Entry[] contactEntries = entries.toArray(new ContactList.Entry[0]);
                manager.callTimerContext.enqueue(new AdhocCallByEntries(manager, contactEntries));
                return;
              }
            }
          }
        }
      }

      errorCode = 15;
    } else {
      errorCode = 49;
    }

    if (errorCode >= 0) {
      this.outputNotifier.deliverEvent(-1, errorCode, null);
    }

  }

  /**
   * Selects the call whose audio is played, and changes nothing when that call is already
   * selected. change is true only for a non-negative new index, and then only while a recorded
   * call is playing or when a different valid old index is replaced. Example: old 1 and new 2 give
   * true; old -1 and new 2 give false unless a recorded call is playing; a new index of -1 always
   * gives false.
   */
  public final void setSelectedRxCall(EmergencyCall call, boolean playBloop) {
    int newIndex;
    if (call == null) {
      newIndex = -1;
    } else {
      newIndex = call.getId();
    }

    if (this.selectedRxCall == call) {
      Debugger.i("ESCCallMan", "setSelectedCallRx, index " + newIndex + " already selected.");
    } else {
      Debugger.i("ESCCallMan", "setSelectedCallRx to index " + newIndex);
      if (call != null) {
        DebugLog.event("SELECTED_AUDIO_RX CALLID=%d INDEX=%d", call.getCapacity(), newIndex);
      }

      this.selectedRxCall = call;
      AudioController audio = this.audioController;
      int oldIndex = audio.selectedCallRx;
      boolean change;
      if ((oldIndex < 0 || newIndex < 0 || oldIndex == newIndex) && !audio.recordedCallPlaying || newIndex < 0) {
        change = false;
      } else {
        change = true;
      }

      StringBuilder builder = LogHelper.newBuilderIntPair("setSelectedCallRx, oldIndex=", oldIndex, ", newIndex=", newIndex, ", change=");
      builder.append(change);
      builder.append(", mode[oldIndex]=");
      if (oldIndex >= 0) {
        builder.append(audio.recordState[oldIndex]);
      } else {
        builder.append("N/A");
      }

      builder.append(", playBloop=");
      builder.append(playBloop);
      Debugger.i("Audio", builder.toString());
      // Clearing the receive selection also ends recorded-call playback mode.
      if (audio.recordedCallPlaying && newIndex < 0) {
        audio.recordedCallPlaying = false;
      }

      audio.selectedCallRx = newIndex;
      // On a change from a valid old index, and only when grow(oldIndex) returns 2, the player's
      // silence credit is copied into the old index's silentFrames and the new index's
      // jitterAtStart before the decoder is updated.
      if (change && oldIndex >= 0 && audio.grow(oldIndex) == 2) {
        AudioPlayer player = audio.callPlayer;
        int credit = player.silenceCredit;
        audio.silentFrames[oldIndex] = credit;
        audio.jitterAtStart[newIndex] = credit;
        player.updateDecoder();
      }

      // The interrupt bloop plays only when the profile enables it and disables the taken tone. A
      // narrowband player uses the alternate tone, and a missing tone plays nothing.
      if (playBloop) {
        Configuration.SoundProfile profile = audio.getSoundProfile();
        AudioPlayer player = audio.callPlayer;
        if (player != null && profile.playInterruptTone.use && !profile.playTakenTone.use) {
          byte[] tone;
          if (player.narrowband) {
            tone = audio.altInterruptTone;
          } else {
            tone = audio.interruptTone;
          }

          if (tone != null) {
            Debugger.i("Audio", "playing floorInterruptBloop");
            audio.startPlayerIfNeeded(audio.callPlayer);
            audio.callPlayer.playBeep(tone, profile.toneGain.use, false);
          }
        }
      }
    }

  }

  /**
   * Returns true when the call was already selected or the selection changed, and false otherwise;
   * null deselects. A speaking call in a listen-only group is refused. No change is allowed, not
   * even to null, while the current transmit call's floor state is anything but 0 or 3. When
   * isAmrFeatureEnabled() is true, a speaking call's group must first become the current channel,
   * and the call instance then gets a CallActionTask2 with code 3.
   */
  public final boolean setSelectedTxCall(EmergencyCall callToSelect) {
    int index = -1;
    if (callToSelect != null) {
      index = callToSelect.getId();
    }

    boolean ret = false;

    if (this.selectedTxCall == callToSelect) {
      Debugger.i("ESCCallMan", "setSelectedCallTx, index " + index + " already selected.");
      ret = true;
    } else if (callToSelect != null && callToSelect.isSpeaking() && callToSelect.getGroupEntry() != null && callToSelect.getGroupEntry().listenOnly) {
      Debugger.w("ESCCallMan", "Cannot select a listen only group for TX");
    } else {
      if (this.selectedTxCall != null) {
        int floorState = this.selectedTxCall.getNumber();
        if (floorState != 0 && floorState != 3) {
          Debugger.w("ESCCallMan", "setSelectedCallTx cannot change calls because floor on current selected TX is " + FloorState.getName(floorState));
          return false;
        }
      }

      if (callToSelect != null && this.isAmrFeatureEnabled()) {
        if (callToSelect.isSpeaking()) {
          ChannelSelectorManager selector = this.app.coreClientManager;
          if (!selector.setCurrentChannel(callToSelect.getGroupEntry(), false,
                  ESChatChannelSelectorListener$Source.PTT_CALL, 0,
                  selector.isAnyReceiverAvailable(), false)) {
            return false;
          }
        }

        CallInstance instance = callToSelect.callState;
        instance.taskRunner.enqueue(new CallActionTask2(instance, 3));
        DebugLog.event("SELECTED_AUDIO_TX CALLID=%d INDEX=%d", callToSelect.getCapacity(), index);
      }

      Debugger.i("ESCCallMan", "setSelectedCallTx to index " + index);
      this.selectedTxCall = callToSelect;
      PttStateMachine stateMachine = this.eventSink;
      // The state machine gets a DispatchTask with the new index and code 9, and the audio
      // controller's transmit index follows it; the index is -1 for no call.
      stateMachine.mHandler.post(new DispatchTask(index, 9, stateMachine));

      this.audioController.selectedCallTx = index;
      ret = true;
    }

    return ret;
  }

  /**
   * Returns false when isEmergencyCallConfigured fails or the group id resolves to something other
   * than a GroupList entry. A speaking active call already in that group becomes the emergency
   * call and is escalated to initiator. Otherwise a SelectGroupTask is queued with true where
   * handleCallRequest passes false, and emergencyCall keeps its value.
   */
  public final boolean startEmergencyCall() {
    boolean configured = this.isEmergencyCallConfigured();
    if (!configured) {
      Debugger.w("ESCCallMan", "Invalid emergency call config");
      return false;
    }

    EmergencyCall existingCall = null;
    Configuration configuration = this.app.getConfiguration();
    Configuration.EmergencyCall emergencyConfig;
    if (configuration != null) {
      emergencyConfig = configuration.emergencyCall;
    } else {
      emergencyConfig = null;
    }

    List groups = this.app.groupList;
    if (groups != null && emergencyConfig != null) {
      List.Entry groupEntry = groups.getEntryById(emergencyConfig.groupId.use);
      if (groupEntry instanceof GroupList.Entry) {
        Debugger.w("ESCCallMan", "startEmergencyCall to: " + emergencyConfig.groupId.use);
        Debugger.s("ESCCallMan", "startEmergencyCall to: " + groupEntry.getFullyQualifiedName());
        synchronized (this.activeCalls) {
          if (!this.activeCalls.isEmpty()) {
            EmergencyCall[] calls = (EmergencyCall[]) this.activeCalls.toArray(new EmergencyCall[0]);
            // The loop stops at the first speaking call in the group.
            for (int index = 0; index < calls.length && existingCall == null; ++index) {
              List.Entry entry = calls[index].getGroupEntry();
              if (calls[index].isSpeaking() && entry != null && entry.id == groupEntry.id) {
                existingCall = calls[index];
              }
            }
          }
        }

        if (existingCall != null) {
          Debugger.w("ESCCallMan", "escalate current call to emergency");
          this.emergencyCall = existingCall;
          existingCall.startInitiator();
          VoiceQualityNotifier[] notifiers = (VoiceQualityNotifier[]) this.emergencyCall.floorControl.listeners.snapshotItems().toArray(new VoiceQualityNotifier[0]);

          for (int index = 0; index < notifiers.length; ++index) {
            VoiceQualityNotifier notifier = notifiers[index];
            EmergencyEscalateEvent event = new EmergencyEscalateEvent(notifier.call);
            notifier.listener.dispatchEvent(event);
          }

          this.audioController.setEmergencyMode(EmergencyMode.INITIATOR);
        } else {
          // The notifier's groupCallEarSent is cleared before the group is selected.
          this.outputNotifier.groupCallEarSent = false;
          CallManager manager = this.callManager;
          GroupList.Entry entry = (GroupList.Entry) groupEntry;
          manager.callTimerContext.enqueue(new SelectGroupTask(manager, entry, true));
        }

        return true;
      }
    }

    StringBuilder builder = new StringBuilder("could not find emergency group: ");
    int groupId;
    if (emergencyConfig != null) {
      groupId = emergencyConfig.groupId.use;
    } else {
      groupId = -1;
    }

    Debugger.w("ESCCallMan", builder.append(groupId).toString());
    return false;
  }

  /**
   * Under the list lock, pushes each active call's id, floor state, active participant name (null
   * when there is none), and recording and duplex flags to the chat service. Nothing is sent while
   * the service is absent.
   */
  public final void notifyCallStatuses() {
    synchronized (this.activeCalls) {
      for (int index = 0; index < this.activeCalls.size(); ++index) {
        EmergencyCall call = (EmergencyCall) this.activeCalls.get(index);
        Participant participant = call.getActiveParticipant();
        ESChatService service = this.app.chatService;
        if (service != null) {
          String participantName;
          if (participant != null) {
            participantName = participant.name;
          } else {
            participantName = null;
          }

          service.updatePttCall(call.getId(), call.getNumber(), participantName, call.isRecording(), call.isDuplex());
        }
      }
    }
  }

  /**
   * Takes up a new call the screens report while no channel holds the transmit selection (or the
   * call is muted or recorded): it becomes the transmit call and the receive call where none is
   * selected yet.
   */
  public final void handleNewCall(EmergencyCall call) {
    if (call == null) {
      return;
    }
    Debugger.i("ESCCallMan", "handleNewCall index=" + call.getId());
    // Each selection is filled only when it is empty. setSelectedTxCall may still refuse, for
    // example for a speaking call in a listen-only group, and then no transmit call is selected.
    if (this.selectedTxCall == null) {
      setSelectedTxCall(call);
    }
    if (this.selectedRxCall == null) {
      setSelectedRxCall(call, false);
    }
  }

  /** True while a call is active and the audio path in use is the built-in speaker. */
  public final boolean isSpeakerphoneOn() {
    AudioDeviceManager deviceManager = this.app.callAudioManager;
    // The list is read without its lock; any in-use device of the built-in speaker type counts.
    if (!this.activeCalls.isEmpty() && deviceManager != null && deviceManager.devices != null) {
      for (com.milalia.eptt.android.common.AudioDevice dev : deviceManager.devices) {
        if (dev.inUse && dev.outputType == android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
          return true;
        }
      }
    }
    return false;
  }

  /** True while one of the active calls is recording. */
  public final boolean isRecordingActive() {
    synchronized (this.activeCalls) {
      for (EmergencyCall call : (ArrayList<EmergencyCall>) this.activeCalls) {
        if (call.isRecording()) {
          return true;
        }
      }
    }
    return false;
  }

  /** Sends the active calls' statuses to the service again after the flip closed. */
  public final void notifyFlipClosed() {
    notifyCallStatuses();
  }
}
