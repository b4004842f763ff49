/*
 * Drives voice audio for eight call slots plus one emergency slot. Recorded frames are encoded and
 * handed to per-slot listeners, and received blobs are queued on a call player behind a lead of
 * silence frames. Tones play on either the call player or an idle player. Per-slot state lives in
 * parallel arrays, and recordState is guarded by its own monitor. Output and input devices are
 * picked by rank in a preference list, and audio mode, focus, Bluetooth SCO and volume are set
 * before a player starts and undone by a delayed cleanup once no slot plays.
 */
package app.voice;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.media.session.PlaybackStateCompat;



import recorder.RecorderState;

import com.milalia.eptt.android.common.AudioDevice;
import com.milalia.eptt.android.common.ButtonEventMarker;
import com.milalia.eptt.android.common.EmergencyMode;
import com.milalia.eptt.android.common.EventListenerTag;
import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.service.ServiceHolder;
import com.milalia.eptt.core.common.CallTimers;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.platform.ByteBuf;
import com.milalia.eptt.core.platform.ByteRingBuffer;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.StreamListener;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.EmergencyVoiceSender;
import com.milalia.eptt.jcommon.recording.RecordedCallPlayerInterface;
import com.milalia.eptt.opus.Opus;

import app.support.SystemEventReceiver;
import app.input.CallObserver;

import java.io.File;
import java.util.ArrayList;

public final class AudioController implements ByteRingBuffer, RecordedCallPlayerInterface.Voice, EventListenerTag, AudioManager.OnAudioFocusChangeListener {
	/**
	 * Monitor and flag for the end of initialisation: waitForInit blocks on this object until
	 * active is true, and setPreferredDevices reselects devices only once it is set.
	 */
	public final FlagHolder initLatch;

	public final Context context;
	public final ServiceHolder volumeStore;
	public final PlatformTunables tunables;
	public final Handler mainHandler;
	public final AudioManager audioManager;
	public final Vibrator vibrator;

	public ButtonEventMarker headsetReceiver = null; // custom one from tunables or our own
	public MediaButtonSession mediaButton = null;

	public VoiceRecorder recorder;
	/**
	 * Per-slot listeners for call indexes 0..7, filled by addListener; an unset entry stays null
	 * and getRecordObserver returns it as is.
	 */
	public final StreamListener[] observers;
	/**
	 * Per-slot state, always read and written under this array's lock: 0 idle, 1 recording (set by
	 * find), 2 playback started (set by endOf); index 8 belongs to the emergency sender.
	 */
	public final int[] recordState;
	public AudioPlayer callPlayer;
	public AudioPlayer idlePlayer;

	/**
	 * True for a slot from advance until discard; isInCall is true when any entry is set, and that
	 * drives cleanup, stream choice and continuous playback.
	 */
	public final boolean[] playing;
	public final boolean[] recordStarted; // set once the first voice blob of a playback was handled
	/**
	 * The call player's silenceCredit captured when the first blob of a playback arrives; countOf
	 * reports silentFrames minus this base, floored at zero.
	 */
	public final int[] jitterAtStart;
	/**
	 * Per-slot snapshot of the call player's silenceCredit, refreshed by countOf and peekByte and
	 * lowered by playerMaxNumSilentFrames in onPlayerStopped.
	 */
	public final int[] silentFrames;
	/**
	 * Silence frames queued ahead of the first blob of a playback; endOf and setMark derive it by
	 * dividing a time in ms by 20, and the start value of 16 holds until then.
	 */
	public final int[] jitterFrames;

	/**
	 * Set when a recorder start has to wait for the grant tone or for record permission;
	 * onTonesPlayed or setRecordPermission consumes it, and discard and stopVoiceRecordInternal
	 * clear it.
	 */
	public boolean recorderStartPending;

	/**
	 * Frame count that slice uses to size hole filler: set once per stream in advance from the
	 * vocoder, then overwritten by the first byte of each live blob in readInto.
	 */
	public int frameCount;
	/**
	 * Slot allowed to record, or -1 for none; record starts and stops for any other slot except 8
	 * return 3.
	 */
	public int selectedCallTx = -1;
	/**
	 * Slot whose blobs readInto plays, or -1; startRecordedVoicePlayback refuses while it is set.
	 */
	public int selectedCallRx = -1;
	/**
	 * Set when a recording was asked for without permission; setRecordPermission(true) clears it
	 * and then starts the recorder, unless the grant tone plays first.
	 */
	public boolean permissionStartPending;
	public boolean recordPermissionAllowed = true;
	/**
	 * Set by startRecordedVoicePlayback; while true readInto drops live blobs and
	 * playRecordedVoiceBlob accepts recorded ones.
	 */
	public boolean recordedCallPlaying = false;
	/**
	 * False until the first recorded blob has set the vocoder quality, narrowband mode and the
	 * 4-frame jitter lead; reset by each startRecordedVoicePlayback.
	 */
	public boolean recordedPlaybackInit = false;

	// can be null!
	public AudioDeviceInfo outputDevice;
	public AudioDeviceInfo inputDevice;

	/**
	 * Whether this controller has asked for Bluetooth SCO; only setupBtSco sets and clears it.
	 */
	public boolean btScoRunning = false;
	/**
	 * Read and written under this object's monitor; set when setupBtSco starts or cycles SCO, and
	 * while set the stop branch of setupBtSco skips stopBluetoothSco and no second cycle begins.
	 */
	public boolean btScoCycling = false;
	public int btScoState = -1; // 0: disconnected, 1: connected, -1: unknown

	public MediaPlayer channelPlayer = null;
	public boolean channelPlayerFlag = false;

	public final CallVolumeController volumeController;

	/**
	 * Tone clips handed to playBeep; the floor deny and grant tones switch to their alt variants
	 * when the call player is narrowband.
	 */
	public byte[] emergencyToneNarrow;
	public byte[] pendingTone;
	public byte[] altInterruptTone;
	public byte[] readyTone;
	public byte[] busyBonkTone;
	public byte[] altIdleTone;
	public byte[] callTone;
	public byte[] floorDenyTone;
	public byte[] floorDenyAltTone;
	public byte[] floorGrantTone;
	public byte[] floorGrantAltTone;
	public byte[] floorTakenAltTone;
	public byte[] revokeTone;
	public byte[] silenceTone;
	public byte[] callToneNarrow;
	public byte[] notReadyTone;
	public byte[] altRevokeTone;
	public byte[] idleTone;
	public byte[] emergencyTone;
	public byte[] interruptTone;

	/**
	 * Vocoder quality values by index; vocoderQualityIndex picks one, and a value of 11 switches
	 * player and recorder to narrowband, e.g. index 7 gives 11 and narrowband, index 6 gives 2 and
	 * wideband.
	 */
	public static final int[] vocoderQualities = new int[] {10, 10, 10, 5, 2, 2, 2, 11};

	public Opus vocoder;
	public int callTimerIndex = 0;
	/**
	 * Default index 6 selects quality 2.
	 */
	public int vocoderQualityIndex = 6;

	public Configuration config;

	/**
	 * While true the busy bonk is skipped, setupBtSco neither starts SCO nor counts it as needed,
	 * and Bluetooth-always-on playback is not kept; voiceCallEnded clears it.
	 */
	public boolean voiceCallActive = false;

	/**
	 * Holds off scheduleCleanup: set when the busy bonk starts, cleared when the idle player
	 * stops, and recomputed when a cleanup is postponed.
	 */
	public boolean cleanupDelayed = false;

	/**
	 * True while endlessAlertTask is posted, so startEndlessAlertIfNeeded posts it once and
	 * removes it once.
	 */
	public boolean endlessAlertActive;
	/**
	 * The delay argument given when the alert started; cleared when it stops.
	 */
	public boolean endlessAlertFlag;

	/**
	 * While false, updateOutputDevice skips the built-in earpiece.
	 */
	public boolean flipOpen = true;

	/**
	 * Channel announcement kept for later when one is already playing or Bluetooth SCO is not yet
	 * connected; playPendingChannelAnnouncement posts a task for it.
	 */
	public GroupList.Entry pendingChannel = null;

	/**
	 * Ordered AudioDevice list; preferenceRank returns a device's position in it, so earlier
	 * entries win. preferenceRank iterates it, so it must be set before any device update runs.
	 */
	public ArrayList preferredDevices;

	public AudioFocusRequest audioFocusRequest;
	/**
	 * Last focus value requested or reported: an AudioManager gain or loss code, or
	 * AUDIOFOCUS_NONE after a release; positive values mean a gain is held, which
	 * releaseAudioFocus tests.
	 */
	public int audioFocusState = AudioManager.AUDIOFOCUS_NONE;

	public EmergencyMode emergencyMode = EmergencyMode.NONE;
	/**
	 * Emergency burst sender; when present and slot 8 is in state 1, getRecordObserver returns it
	 * instead of the selected call's listener.
	 */
	public EmergencyVoiceSender emergencyRecorder = null;

	public CallObserver callObserver = null;

	/** Set while a fix of a wrong player route is pending; cleared once the player's route matches the output device. */
	public boolean playbackStarted;

	/**
	 * Unregistered in releaseAll, where a failure is ignored.
	 */
	public final SystemEventReceiver stateReceiver = new SystemEventReceiver(2, this);

	/**
	 * Both tasks run on mainHandler: endlessAlertTask is posted by startEndlessAlertIfNeeded, and
	 * playbackStopTask two seconds after stopRecordedVoicePlayback, removed again when a recorded
	 * playback restarts.
	 */
	public final AlertTask endlessAlertTask = new AlertTask(this, 0);
	public final AlertTask playbackStopTask = new AlertTask(this, 1);

	/**
	 * The constructor leaves callPlayer, idlePlayer, recorder, vocoder and config unset and starts
	 * two AudioInitThreads; callers use waitForInit before relying on them. Every delayed task
	 * here is posted to mainHandler on the given looper.
	 */
	public AudioController(Context _context, final String[] sounds, ServiceHolder _volumeStore,
			final PlatformTunables _tunables, Looper looper) {
		// Created inactive so waitForInit blocks until initialisation marks it active.
		FlagHolder latch = new FlagHolder();
		latch.active = false;
		initLatch = latch;

		// Volume helper starts inactive with no route; scheduleCleanup and releaseAll make it
		// inactive again and restore the stored volume.
		CallVolumeController volume = new CallVolumeController();
		volume.controller = this;
		volume.routeSetDirectly = false;
		volume.routeDevice = null;
		volume.active = false;
		volumeController = volume;

		this.context = _context;
		this.volumeStore = _volumeStore;
		this.tunables = _tunables;
		mainHandler = new Handler(looper);

		audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
		// Starts with the microphone unmuted.
		audioManager.setMicrophoneMute(false);

		vibrator = (Vibrator) _context.getSystemService(Context.VIBRATOR_SERVICE);

		// headsetReceiver is still null here from its field initialiser, so this block always
		// runs; any failure leaves it null, and is2PHeadset then returns false.
		if (headsetReceiver == null) {
			try {
				Debugger.i("Audio", "registerHeadsetReceiver");
				Class customHeadsetStateReceiver = _tunables.customHeadsetStateReceiver;
				if (customHeadsetStateReceiver != null) {
					// A custom receiver class from the tunables needs a (Context) constructor and,
					// because of the cast on the next line, must be a HeadsetReceiver; otherwise
					// the exception is caught and the field reset to null.
					headsetReceiver = (ButtonEventMarker) customHeadsetStateReceiver.getConstructor(Context.class).newInstance(_context);
					((HeadsetReceiver) headsetReceiver).listener = this;
				} else {
					HeadsetReceiver receiver = new HeadsetReceiver();
					ContextCompat.registerReceiver(_context, null, new IntentFilter(Intent.ACTION_HEADSET_PLUG), 4);
					// The built-in receiver is registered for ACTION_HEADSET_PLUG and its listener
					// is set to this controller.
					ContextCompat.registerReceiver(_context, receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG), 4);
					headsetReceiver = receiver;
					receiver.listener = this;
				}
			} catch (Exception e1) {
				Debugger.e("Audio", "exception in registerHeadsetReceiver: " + e1);
				headsetReceiver = null;
			}
		}

		// Media session wrapper that setupAudioForFocusGain activates and onAudioFocusChange
		// unregisters.
		mediaButton = new MediaButtonSession(context, mainHandler);

		recordState = new int[9]; // one extra for emergency
		observers = new StreamListener[8];
		playing = new boolean[8];
		recordStarted = new boolean[8];
		jitterAtStart = new int[8];
		silentFrames = new int[8];
		jitterFrames = new int[8];
		// Every slot starts idle with no listener and a jitter lead of 16 frames until endOf or
		// setMark recomputes it.
		for (int i = 0; i < 8; i++) {
			observers[i] = null;
			playing[i] = false;
			jitterAtStart[i] = 0;
			silentFrames[i] = 0;
			recordStarted[i] = false;
			jitterFrames[i] = 16;
		}
		// The emergency slot has no listener or playback arrays; only its record state is kept.
		recordState[8] = 0;

		(new AudioInitThread(this, _context)).start();
		(new AudioInitThread(this, sounds)).start();
	}

	/**
	 * True when any of the eight slots is between advance and discard; recorded playback and the
	 * idle player do not count.
	 */
	public final boolean isInCall() {
		for (boolean b : playing) {
			if (b) return true;
		}
		return false;
	}

	/**
	 * On API 26 and later the usage comes from the tunables, switched to the Bluetooth usage for
	 * SCO or A2DP output and to the earpiece usage for the built-in earpiece; older releases set a
	 * legacy stream type with only the Bluetooth override. With no output device the default
	 * tunable applies.
	 */
	public final AudioAttributes buildAudioAttributes() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			int usage = tunables.audioUsage;
			if (null != outputDevice &&
					(AudioDeviceInfo.TYPE_BLUETOOTH_SCO == outputDevice.getType() ||
							AudioDeviceInfo.TYPE_BLUETOOTH_A2DP == outputDevice.getType())) {
				Debugger.i("Audio", "use bluetooth usage");
				usage = tunables.audioUsageBluetooth;
			} else if (null != outputDevice && AudioDeviceInfo.TYPE_BUILTIN_EARPIECE == outputDevice.getType()) {
				Debugger.i("Audio", "use earpiece usage");
				usage = tunables.audioUsageEarpiece;
			}
			Debugger.i("Audio", "use usage " + usage);
			return new AudioAttributes.Builder()
					.setUsage(usage)
					.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
					.build();
		} else {
			int stream = tunables.audioStream;
			if (null != outputDevice &&
					(AudioDeviceInfo.TYPE_BLUETOOTH_SCO == outputDevice.getType() ||
							AudioDeviceInfo.TYPE_BLUETOOTH_A2DP == outputDevice.getType())) {
				Debugger.i("Audio", "use bluetooth stream");
				stream = tunables.audioStreamBluetooth;
			}
			Debugger.v("Audio", "use stream " + stream);
			return new AudioAttributes.Builder()
					.setLegacyStreamType(stream)
					.build();
		}
	}

	/**
	 * Emergency recording wins while slot 8 is in state 1 and a sender exists; otherwise the
	 * selected transmit slot's listener is returned, which is null if none was registered, and a
	 * selection outside 0..7 gives null.
	 */
	public final StreamListener getRecordObserver() {
		// slot 8 is the emergency recording
		if (grow(8) == 1 && null != emergencyRecorder) {
			return emergencyRecorder;
		}

		if (selectedCallTx < 0 || selectedCallTx >= observers.length) {
			Debugger.w("Audio", "No call set to record. Drop audio.");
			return null;
		}

		return observers[selectedCallTx];
	}

	/**
	 * Returns 3 for a slot that is neither selected nor 8, 2 when no recorder exists yet, and 0
	 * otherwise, including when the start is deferred to the grant tone or to permission. The
	 * emergency slot never plays the grant tone, so its start is not deferred for it.
	 */
	public final int startVoiceRecordInternal(int callIndex) {
		// Only the selected call or the emergency slot may record.
		if (callIndex != selectedCallTx && callIndex != 8) {
			Debugger.e("Audio", "startVoiceRecordInternal[" + callIndex + "]: Cannot record on non-selected call: " + selectedCallTx);
			return 3;
		}

		// When the emergency slot starts while the selected call records, that call's recording
		// stops, its listener gets status 2, and this call returns without starting anything for
		// slot 8.
		synchronized (recordState) {
			if (callIndex == 8 && callIndex != selectedCallTx
					&& selectedCallTx >= 0 && recordState[selectedCallTx] == 1) {
				Debugger.e("Audio", "Emergency record starting but another call is recording! Just switch it?!");
				recorder.stopRecord();
				recordState[selectedCallTx] = 0;
				observers[selectedCallTx].onStatusCode(2, "Emergency taking over");
				return 0;
			}
		}

		// Both flags are set so setRecordPermission(true) can start the recorder later.
		if (!recordPermissionAllowed) {
			Debugger.i("Audio", "Don't have permission to record. Assume SDK has already requested it.");
			permissionStartPending = true;
			recorderStartPending = true; // for start when permission is granted
		} else {
			// playGrantTone returns true when a tone was queued; onTonesPlayed then starts the
			// recorder once the call player has played it.
			boolean playing = callIndex != 8 && playGrantTone();

			if (playing) {
				Debugger.i("Audio", "Waiting to start recorder");
				recorderStartPending = true;
			} else if (recorder != null) {
				Debugger.i("Audio", "startRecorder using device " + (inputDevice != null ? inputDevice.getProductName() : "(null)") +
						"(" + AudioDevice.typeStr(inputDevice != null ? inputDevice.getType() : -1) + ")");
				// Started under the recordState lock so it cannot interleave with the stops in
				// stopVoiceRecordInternal, discard or focus loss.
				synchronized (recordState) {
					recorder.setDeliverAudio();
					recorder.startRecord();
				}
			} else {
				return 2;
			}
		}

		return 0;
	}

	/**
	 * Picks a profile by priority: emergency initiator, emergency receiver, any headset-type
	 * output (wired, USB or Bluetooth), then the default. A missing config is replaced by a
	 * default Configuration first.
	 */
	public final Configuration.SoundProfile getSoundProfile() {
		if (config == null) {
			Debugger.e("Audio", "no config. create default one");
			config = new Configuration();
		}

		if (emergencyMode == EmergencyMode.INITIATOR) {
			return config.emergencyInitiatorSoundProfile;
		} else if (emergencyMode == EmergencyMode.RECEIVER) {
			return config.emergencyReceiverSoundProfile;
		} else if (isHeadsetConnected()) {
			return config.headsetSoundProfile;
		} else {
			return config.defaultSoundProfile;
		}
	}

	/**
	 * Bluetooth SCO or A2DP output uses the fixed stream; any other output falls through to
	 * getAudioStream, which depends on which player is active.
	 */
	public final int getVolumeStream() {
		if (null != outputDevice && (AudioDeviceInfo.TYPE_BLUETOOTH_SCO == outputDevice.getType() ||
				AudioDeviceInfo.TYPE_BLUETOOTH_A2DP == outputDevice.getType())) {
			Debugger.i("Audio", "use secret bluetooth stream for volume control");
			// hidden Bluetooth SCO stream
			return 6;
		}
		return getAudioStream();
	}

	/**
	 * Returns 3 for a slot that is neither selected nor 8 and 0 otherwise, acting only when the
	 * slot is in state 1. Slot 8 keeps state 1 here unless a start was still pending;
	 * recorderStopped resets it when the emergency listener gets its stop.
	 */
	public final int stopVoiceRecordInternal(int callIndex) {
		if (callIndex != selectedCallTx && callIndex != 8) {
			Debugger.e("Audio", "stopVoiceRecordInternal[" + callIndex + "]: Cannot stop record on non-selected call: " + selectedCallTx);
			return 3;
		} else {
			synchronized (recordState) {
				if (recorder != null && recordState[callIndex] == 1) {
					if (callIndex != 8)
						recordState[callIndex] = 0;

					// A stop that comes before the deferred start ran cancels both pending flags
					// and calls the slot's listener onStop here, before the recorder is also told
					// to stop.
					if (recorderStartPending || permissionStartPending) {
						Debugger.w("Audio", "Stop record[" + callIndex + "] while waiting to start. Tell core");
						recordState[callIndex] = 0;
						recorderStartPending = false;
						permissionStartPending = false;
						observers[callIndex].onStop();
					}

					recorder.stopRecord();
				}
			}

			return 0;
		}
	}

	/**
	 * Does not stop at once: playbackStopTask runs two seconds later, and a
	 * startRecordedVoicePlayback in between removes it.
	 */
	@Override
	public final int stopRecordedVoicePlayback() {
		Debugger.i("Audio", "StopRecordedVoicePlayback, voiceCallActive=" + voiceCallActive);
		if (recordedCallPlaying) {
			mainHandler.postDelayed(playbackStopTask, 2000L);
		}

		return 0;
	}

	/**
	 * Judged only from the chosen output device, not from the plug receiver; a null device counts
	 * as type 0, which matches none of the listed types.
	 */
	public final boolean isHeadsetConnected() {
		int outputType = outputDevice != null ? outputDevice.getType() : 0;
		return outputType == AudioDeviceInfo.TYPE_WIRED_HEADSET
				|| outputType == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
				|| outputType == 22 // TYPE_USB_HEADSET
				|| outputType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
				|| outputType == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP;
	}

	/**
	 * True only when a headset receiver exists, wired headsets are not ignored, the receiver's
	 * headsetState is 1 and the headset profile's headsetType is 1; the receiver is cast to
	 * HeadsetReceiver.
	 */
	public final boolean is2PHeadset() {
		return !(headsetReceiver == null || tunables.ignoreWiredHeadset)
				&& ((HeadsetReceiver) headsetReceiver).headsetState == 1
				&& config != null && config.headsetSoundProfile != null
				&& config.headsetSoundProfile.headsetType != null
				&& config.headsetSoundProfile.headsetType.use == 1;
	}

	/**
	 * Tears down per-call audio once no slot plays. When both players are idle, or the player
	 * should keep running, and cleanup is not held off, SCO is rechecked, the audio mode restored,
	 * focus released unless a 2P headset keeps it, and the stored volume restored; otherwise
	 * ServiceTask 7 is posted after 500 ms.
	 */
	public final void scheduleCleanup() {
		boolean inCall = isInCall();
		boolean shouldPlayerBeContinuouslyPlaying = shouldPlayContinuously();
		Debugger.w("Audio", "post cleanup task, inCall=" + inCall + ", shouldPlayerBeContinuouslyPlaying=" + shouldPlayerBeContinuouslyPlaying + ", shouldDelayAudioCleanup=" + cleanupDelayed);

		if (inCall) {
			Debugger.w("Audio", "We're in another call or player should be continuously running. Skip cleanup.");
		} else {
			boolean playerIdle = callPlayer.isIdle() && idlePlayer.isIdle();
			if (!cleanupDelayed && (playerIdle || shouldPlayerBeContinuouslyPlaying)) {
				Debugger.i("Audio", "doFinishCleanup");
				// isInCall was false above, so idlePlayer is passed here.
				setupBtSco(false, isInCall() ? callPlayer : idlePlayer);
				// Mode goes back to normal only when the tunables change it per call and do not
				// keep communication mode at all times.
				if (tunables.changeInCallAudioMode && !tunables.audioModeAlwaysInCommunication) {
					Debugger.i("Audio", "Restore audio mode to normal");
					audioManager.setMode(AudioManager.MODE_NORMAL);
				}
				if (!is2PHeadset()) {
					releaseAudioFocus(false);
				}
				CallVolumeController volume = volumeController;
				Debugger.i("CallVolume", "cleanup");
				volume.active = false;
				volume.controller.restoreCurrentVolume(false);
			} else {
				Debugger.i("Audio", "Delaying audio cleanup, cleanedUp=" + playerIdle + ", shouldPlayerBeContinuouslyPlaying=" + shouldPlayerBeContinuouslyPlaying);
				// Example: with a player busy and no continuous playback the flag becomes true;
				// with both players idle it becomes false, so a pass that found it already true
				// can clean up next time.
				cleanupDelayed = !(playerIdle || shouldPlayerBeContinuouslyPlaying);
				mainHandler.postDelayed(new ServiceTask(this, 7), 500L);
			}
		}
	}

	/**
	 * Plays only outside a voice call. cleanupDelayed is set so no cleanup runs before the idle
	 * player stops; when no slot plays, volume is prepared first and setupAudio(false, true)
	 * switches to normal mode.
	 */
	public final void playBusyBonk() {
		Configuration.SoundProfile soundProfile = getSoundProfile();
		if (idlePlayer != null && null != busyBonkTone && soundProfile.playBusyBonk.use && !voiceCallActive) {
			Debugger.i("Audio", "playing busyBonk");

			cleanupDelayed = true;

			boolean inCall = isInCall();
			if (!inCall) {
				volumeController.prepare();
			}

			setupAudio(inCall, true);

			startPlayerIfNeeded(idlePlayer);
			idlePlayer.playBeep(busyBonkTone, soundProfile.toneGain.use, true);
		}
	}

	/**
	 * Uses the alt deny tone when the call player is narrowband; nothing plays if the profile
	 * disables it or the chosen tone is null.
	 */
	public final void playDenyTone() {
		Configuration.SoundProfile soundProfile = getSoundProfile();
		if (callPlayer != null && soundProfile.playDenyTone.use) {
			byte[] tone = callPlayer.narrowband ? floorDenyAltTone : floorDenyTone;
			if (tone != null) {
				Debugger.i("Audio", "playing floorDeny");
				startPlayerIfNeeded(callPlayer);
				callPlayer.playBeep(tone, soundProfile.toneGain.use, false);
			}
		}
	}

	/**
	 * Vibrates for 100 ms when the profile asks, whether or not a tone plays. Returns playBeep's
	 * result, or false when no tone is played; startVoiceRecordInternal and setRecordPermission
	 * defer the recorder start on true.
	 */
	public final boolean playGrantTone() {
		Configuration.SoundProfile soundProfile = getSoundProfile();
		if (soundProfile.vibrateOnGrant.use) {
			vibrator.vibrate(100L);
		}

		if (callPlayer != null && soundProfile.playGrantTone.use) {
			byte[] tone = callPlayer.narrowband ? floorGrantAltTone : floorGrantTone;
			if (tone != null) {
				Debugger.i("Audio", "playing floorGrant");
				startPlayerIfNeeded(callPlayer);
				return callPlayer.playBeep(tone, soundProfile.toneGain.use, false);
			}

		}

		return false;
	}

	/**
	 * ServiceTask 1 handles the pending channel on the main handler; nothing is posted when none
	 * is pending.
	 */
	public final void playPendingChannelAnnouncement() {
		Debugger.i("Audio", "playPendingChannelAnnouncement gid=" + (pendingChannel != null ? pendingChannel.id : "(null)"));
		if (pendingChannel != null) {
			mainHandler.post(new ServiceTask(this, 1));
		}
	}

	public final void playReadyTone() {
		Configuration.SoundProfile soundProfile = getSoundProfile();
		if (idlePlayer != null && readyTone != null && soundProfile.playReadyTone.use) {
			Debugger.i("Audio", "playing readyTone");
			startPlayerIfNeeded(idlePlayer);
			idlePlayer.playBeep(readyTone, soundProfile.toneGain.use, false);
		}
	}

	/**
	 * Stops both players at once with continuous playback off, quits the recorder, restores the
	 * stored volume and unregisters the receivers. Unregister failures are swallowed, and
	 * headsetReceiver is cleared only when its unregister succeeds.
	 */
	public final void releaseAll() {
		endlessAlertActive = false;

		if (idlePlayer != null) {
			idlePlayer.setContinuousPlayback(false);
			idlePlayer.stopPlayback(0L, true);
		}
		if (callPlayer != null) {
			callPlayer.setContinuousPlayback(false);
			callPlayer.stopPlayback(0L, true);
		}
		if (recorder != null) {
			recorder.quit();
		}

		CallVolumeController volume = volumeController;
		Debugger.i("CallVolume", "cleanup");
		volume.active = false;
		volume.controller.restoreCurrentVolume(false);

		Context context = this.context;

		if (null != headsetReceiver) {
			if (headsetReceiver instanceof HeadsetReceiver) {
				try {
					context.unregisterReceiver((HeadsetReceiver) headsetReceiver);
					headsetReceiver = null;
				} catch (Exception e) {
				}
			}
		}

		try {
			context.unregisterReceiver(stateReceiver);
		} catch (Exception e) {
		}
	}

	/** The player has played out the tones queued on it: a recorder start that waited for the grant tone runs now. */
	public final void onTonesPlayed(AudioPlayer player) {
		// Only the call player's tones count, and a start still waiting for permission is left to
		// setRecordPermission.
		synchronized (recordState) {
			if (player == callPlayer && recorderStartPending && !permissionStartPending && recorder != null) {
				Debugger.i("Audio", "grant tone played, startRecorder");
				recorderStartPending = false;
				recorder.setDeliverAudio();
				recorder.startRecord();
			}
		}
	}

	/**
	 * When a normal burst on the selected call ended while the emergency sender is still
	 * recording, ServiceTask 2 is posted after 50 ms instead of reporting a stop. Otherwise the
	 * current record listener gets onStop, with slot 8 reset first when that listener is the
	 * emergency sender.
	 */
	public final void recorderStopped() {
		Debugger.i("Audio", "recorderStopped");
		if (selectedCallTx >= 0 && grow(selectedCallTx) == 0 &&
				grow(8) == 1 &&
				(null != emergencyRecorder && emergencyRecorder.recording)) {
			// stopped a single burst, but emergency loop is still going
			mainHandler.postDelayed(new ServiceTask(this, 2), 50L);
		} else {
			StreamListener o = getRecordObserver();
			if (null != o) {
				if (o == emergencyRecorder) {
					synchronized (recordState) {
						recordState[8] = 0;
					}
				}
				o.onStop();
			}
		}
	}

	/**
	 * Returns the vocoder frame count of the blob, or 0. With ext false a non-null blob is counted
	 * without validation and a null one gives 0; with ext true it is counted only when isBlobValid
	 * accepts it.
	 */
	@Override
	public final int appendWithFlag(final ByteBuf buf, boolean ext) {
		if ((ext || buf == null) && (!ext || !vocoder.isBlobValid(buf.data, buf.offset))) {
			return 0;
		}
		return vocoder.getFrameCount(buf.data, buf.offset);
	}

	/**
	 * Ends a slot's playback, only for a slot marked playing. It clears pending starts for the
	 * transmit slot, stops the call player when no slot remains and continuous playback is not
	 * wanted, and halts the emergency sender. If that sender is still recording it returns before
	 * the recorder stop and before ServiceTask 3 is posted after 500 ms.
	 */
	@Override
	public final void discard(int callIndex) {
		Debugger.i("Audio", "cleanup[" + callIndex + "], inCall=" + playing[callIndex] + ", voiceCallActive=" + voiceCallActive + ", selectedCallTx=" + selectedCallTx);
		if (playing[callIndex]) {
			playing[callIndex] = false;
			if (callIndex == selectedCallTx) {
				recorderStartPending = false;
				permissionStartPending = false;
			}
			if (!isInCall() && !shouldPlayContinuously()) {
				callPlayer.stopPlayback(0L, true);
				callPlayer.setContinuousPlayback(false);
			}
			EmergencyVoiceSender sender = emergencyRecorder;
			if (sender != null) {
				Debugger.i("EV", "stopVoiceDelivery");
				sender.running = false;
				if (emergencyRecorder.recording) {
					Debugger.w("Audio", "Skip reset of cleanup since we are recording emergency burst");
					return;
				}
			}
			synchronized (recordState) {
				// The recorder stops for the selected slot, or when no slot is selected.
				if (recorder != null && (selectedCallTx == callIndex || selectedCallTx < 0)) {
					recorder.stopRecord();
				}
			}
			mainHandler.postDelayed(new ServiceTask(this, 3), 500L);
		}
	}

	/**
	 * True only while a transmit slot is selected and the recorder is running, delivering audio
	 * and in RECORDING; recorder is read directly, so it must exist by then.
	 */
	@Override
	public final boolean isVoiceActive() {
		return selectedCallTx >= 0 && recorder.running && recorder.deliverAudio && recorder.recorderState == RecorderState.RECORDING;
	}

	/**
	 * Returns the record state of slot n under the recordState lock; n may be 8 for the emergency
	 * slot.
	 */
	@Override
	public final int grow(int n) {
		synchronized (recordState) {
			return recordState[n];
		}
	}

	/**
	 * Runs after focus is granted, and from advance when requestAudioFocus makes no new grant. For
	 * headsetType 0 or 1 it activates the media session and plays silence on the idle player when
	 * no call runs; during a call it sets audio up, keeps the call player continuous when needed
	 * and restarts the recorder for a selected slot still in state 1.
	 */
	public final void setupAudioForFocusGain() {
		boolean inCall = isInCall();
		Debugger.i("Audio", "setupAudioForFocusGain, inCall=" + inCall + ", recorderState=" + (recorder != null ? recorder.recorderState : "null"));

		final Configuration stats = config;
		if (stats != null && stats.headsetSoundProfile != null && stats.headsetSoundProfile.headsetType != null
				&& (stats.headsetSoundProfile.headsetType.use == 1 || stats.headsetSoundProfile.headsetType.use == 0)) {
			MediaButtonSession button = mediaButton;
			if (button.session != null) {
				Debugger.i("MBA", "registerMediaButton");
				button.session
						.setCallback(button.callback, button.handler);
				button.session.setActive(true);
				ArrayList list = new ArrayList<>();
				long elapsedRealtime = SystemClock.elapsedRealtime();
				PlaybackStateCompat state = new PlaybackStateCompat.Builder().setState(3, -1L, 1.0F, elapsedRealtime)
						.setBufferedPosition(0L).setActions(1590L).setActiveQueueItemId(-1L).build();
				button.session
						.setPlaybackState(state);
				button.registered = true;
			}
			if (!inCall && idlePlayer != null && silenceTone != null) {
				Debugger.i("Audio", "playing silent");
				startPlayerIfNeeded(idlePlayer);
				idlePlayer.playBeep(silenceTone, 0, false);
			}
			// The session is set active again after the silence is queued, and its prior active
			// state is logged.
			MediaButtonSession activeButton = mediaButton;
			if (activeButton.session != null) {
				Debugger.i("MBA", "setActive: true <- "
						+ activeButton.session.isActive());
				activeButton.session.setActive(true);
			}
		}

		// setupAudio is initial only with fewer than two active slots: the first call forces mode
		// and device reselection, while with two or more the device update is not forced.
		if (inCall) {
			int activeCalls = 0;
			for (boolean b : playing) {
				if (b) {
					activeCalls++;
				}
			}
			setupAudio(true, activeCalls < 2);

			if (callPlayer != null) {
				boolean playContinuously = shouldPlayContinuously();
				callPlayer.setContinuousPlayback(playContinuously);
				if (playContinuously) {
					startPlayerIfNeeded(callPlayer);
				}
			}

			// Restarts only when the recorder is neither running and starting nor running and
			// recording, and the selected slot still wants to record.
			synchronized (recordState) {
				if (recorder != null && !(recorder.running && (recorder.recorderState == RecorderState.STARTING ||
						recorder.recorderState == RecorderState.RECORDING))) {
					if (selectedCallTx >= 0 && recordState[selectedCallTx] == 1) {
						Debugger.i("Audio", "startRecorder using device " + (inputDevice != null ? inputDevice.getProductName() : "(null)") +
								"(" + AudioDevice.typeStr(inputDevice != null ? inputDevice.getType() : -1) + ")");
						recorder.startRecord();
					}
				}
			}
		}
	}

	/**
	 * True when a call or recorded playback is active and the tunable keeps the player running, or
	 * when Bluetooth-always-on is set, no voice call is active and output is SCO or A2DP. Example:
	 * no call, bluetoothAlwaysOn on, A2DP output, voiceCallActive false gives true.
	 */
	public final boolean shouldPlayContinuously() {
		int outputType = outputDevice != null ? outputDevice.getType() : 0;
		Debugger.i("Audio", "shouldPlayerBeContinuouslyPlaying inCall=" + isInCall() + ", rcp=" + recordedCallPlaying +
				", bao=" + (config != null && config.bluetoothAlwaysOn.use) +
				", vca=" + voiceCallActive + ", type=" + outputType);
		boolean isBluetoothAlwaysOn = (outputType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || outputType == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP);
		return ((isInCall() || recordedCallPlaying) && tunables.playerAlwaysRunning) ||
				(config != null && config.bluetoothAlwaysOn.use && !voiceCallActive && isBluetoothAlwaysOn);
	}

	/**
	 * Starts playback for slot id. Emergency mode AMR limits quality to index 7 or else index 4,
	 * e.g. index 6 gives 2. Only the first active slot prepares volume, sets quality and
	 * narrowband and takes frameCount; any start stops the endless alert and then asks for focus.
	 */
	@Override
	public final void advance(int id) {
		boolean startedFromIdle = !isInCall();
		int q;
		if (emergencyMode == EmergencyMode.AMR) {
			q = vocoderQualityIndex == 7 ? vocoderQualities[7] : vocoderQualities[4];
		} else {
			q = vocoderQualities[vocoderQualityIndex];
		}
		Debugger.i("Audio", "callStart[" + id + "] using vocoderQuality: " + q);

		playing[id] = true;
		startEndlessAlertIfNeeded(false, false);

		if (startedFromIdle) {
			CallVolumeController volume = volumeController;
			volume.prepare();

			if (!tunables.alwaysUseNarrowbandVocoder) {
				vocoder.setQuality(q);
				if (q == 11) {
					callPlayer.setNarrowband(true);
					recorder.setNarrowband(true);
				} else {
					callPlayer.setNarrowband(false);
					recorder.setNarrowband(false);
				}
				Configuration stats = config;
				// With Bluetooth-always-on the call player is already playing, so its routed
				// device is read now and the route volume applied, and a DeferredTask follows
				// after 300 ms.
				if (stats != null && stats.bluetoothAlwaysOn.use && callPlayer.isPlaying()) {
					AudioPlayer player = callPlayer;
					AudioTrack track = player.track;
					if (track != null) {
						player.lastDevice = track.getRoutedDevice();
					}
					volume.onRouteChanged(player.track == null ? player.preferredDevice : player.lastDevice);
					volume.routeSetDirectly = true;
					volume.controller.mainHandler.postDelayed(new androidx.activity.DeferredTask(7, volume), 300L);
					volume.applyRouteVolume();
				}
			}

			frameCount = vocoder.getNumFrames(); // only do this once per audio stream
		}

		// requestAudioFocus calls setupAudioForFocusGain itself on a grant, so it runs here only
		// when no new grant was made.
		if (!requestAudioFocus(true)) {
			setupAudioForFocusGain();
		}
	}

	/**
	 * Clears the voice-call flag and restarts Bluetooth-always-on if configured. While a slot
	 * still plays it redoes initial call setup, posts ServiceTask 4 after 5 s, and may play the
	 * call tone at gain 0.
	 */
	public final void voiceCallEnded() {
		Debugger.i("Audio", "voiceCallEnded");

		voiceCallActive = false;
		startBluetoothAlwaysOnIfNeeded(true);
		if (idlePlayer != null && callTone != null) {
			Debugger.i("Audio", "voiceCallEnded: playing voice call ended beep: " + isInCall());
			if (isInCall()) {
				setupAudio(true, true);
				mainHandler.postDelayed(new ServiceTask(this, 4), 5000L);
				if (tunables.doVoiceCallEndSilence) {
					startPlayerIfNeeded(idlePlayer);
					idlePlayer.playBeep(callTone, 0, false);
				}
			}
		}
	}

	/**
	 * Blocks until initLatch.active is true; interrupts are swallowed and the loop keeps waiting,
	 * so whatever sets the flag has to notify on initLatch.
	 */
	public final void waitForInit() {
		synchronized (initLatch) {
			while (!initLatch.active) {
				Debugger.i("Audio", "wait for voice to init");
				try {
					initLatch.wait();
				} catch (InterruptedException e) {
				}

				Debugger.i("Audio", "voice finished init=" + initLatch);
			}
		}

	}

	/**
	 * Returns the index of the first preferred entry whose name equals the device's product name
	 * and whose output or input type matches, else Integer.MAX_VALUE. Example: with [A speaker, B
	 * Bluetooth] a Bluetooth device named B ranks 1, and an unlisted device ranks MAX_VALUE, so
	 * the strict less-than in the update methods never picks it.
	 */
	public final int preferenceRank(AudioDeviceInfo device, boolean output) {
		int type = device.getType();
		int id = device.getId();
		String name = device.getProductName().toString();

		Debugger.v("Audio", "Pick preferred device for " + (output ? "output" : "input") + " with " + name + "(" + AudioDevice.typeStr(type) + ":" + id + ")");

		int index = 0;
		for (AudioDevice pref : (ArrayList<AudioDevice>) preferredDevices) {
			if (pref.name.equals(name)) {
				if (output && pref.hasOutput && pref.outputType == type) {
					return index;
				} else if (!output && pref.hasInput && pref.inputType == type) {
					return index;
				}
			}
			index++;
		}
		return Integer.MAX_VALUE;
	}

	/**
	 * Abandons focus when a gain is held or force is set, returning the AudioManager result, or 0
	 * when nothing is done or the call throws. The state is reset to NONE first, so a failure
	 * still leaves it NONE; on API 26+ a stored request is abandoned and cleared, otherwise the
	 * listener form is used.
	 */
	public final int releaseAudioFocus(boolean force) {
		Debugger.i("Audio", "releaseAudioFocus, currentAudioFocus=" + audioFocusState + ", force=" + force + ", focusRequest=" + audioFocusRequest);
		int result = 0;
		if (audioFocusState > 0 || force) {
			try {
				audioFocusState = AudioManager.AUDIOFOCUS_NONE;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					if (null != audioFocusRequest) {
						result = audioManager.abandonAudioFocusRequest(audioFocusRequest);
						audioFocusRequest = null;
						return result;
					}
				}
				result = audioManager.abandonAudioFocus(this);
			} catch (Exception e) {
			}
		}
		return result;
	}

	/** Whether the app's UI is in the foreground; leaveBackground sets it. */
	public boolean foreground = false;

	public final void setForeground(boolean foreground) {
		Debugger.i("Audio", "setForeground: " + foreground);
		this.foreground = foreground;
	}

	/**
	 * Read by getSoundProfile and by the AMR branches in advance, find and hashOf.
	 */
	public final void setEmergencyMode(EmergencyMode v) {
		Debugger.i("Audio", "setEmergencyMode: " + v);
		emergencyMode = v;
	}

	/**
	 * Plays a stored per-channel sound file whose name ends in the hash of the channel name for
	 * group types 0, 1 and 6 or an empty description, and of the description otherwise. One plays
	 * at a time: a request during another, or while SCO is not connected, is kept in
	 * pendingChannel, and the SCO case starts silence with 25 warmup frames on the idle player.
	 */
	public final void playChannelSound(final GroupList.Entry channel) {
		final Configuration.SoundProfile soundProfile = getSoundProfile();
		File dir = context.getDir("channel-sounds", Context.MODE_PRIVATE);
		File file = new File(dir, ChannelAnnouncer.fallbackName + "-" + channel.id + "-" + (channel.groupType == 0 || channel.groupType == 1 || channel.groupType == 6
				|| channel.description == null || channel.description.length() == 0 ? channel.getName() : channel.description).hashCode());
		if (soundProfile.playChannelSounds.use && file.exists() && file.isFile()) {
			if (null != channelPlayer) {
				// Already playing one. Save to play next
				Debugger.i("Audio", "Pend play channel gid=" + channel.id + ". Already playing one.");
				pendingChannel = channel;
				return;
			}

			int outputType = outputDevice != null ? outputDevice.getType() : 0;
			if (outputType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || outputType == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
				if (btScoState != 1) {
					Debugger.i("Audio", "Pend play channel gid=" + channel.id + ". Wait for Bluetooth SCO");
					pendingChannel = channel;
					startPlayerIfNeeded(idlePlayer);
					idlePlayer.prependWarmupSilence(25);
					idlePlayer.playBeep(silenceTone, 0, false);
					return;
				}
			}
			// The file is handed with the profile to a DispatchRunnable on the main handler.
			mainHandler.post(new DispatchRunnable(this, channel, soundProfile, file, 0));
		} else {
			Debugger.i("Audio", "Skip play channel gid=" + channel.id + ", play=" + soundProfile.playChannelSounds.use + ", exists=" + (file.exists() && file.isFile()));
		}
	}

	/**
	 * Ignored when neither input nor output path configuration is allowed. Otherwise the list is
	 * stored, and once init is done both devices are reselected with force and Bluetooth-always-on
	 * is rechecked.
	 */
	public final void setPreferredDevices(ArrayList<AudioDevice> audioDevices) {
		if (!tunables.allowInputAudioPathConfiguration && !tunables.allowOutputAudioPathConfiguration) {
			Debugger.i("Audio", "Audio device configuration not allowed. Skip.");
			return;
		}

		Debugger.i("Audio", "Set " + audioDevices.size() + " preferred devices");
		preferredDevices = audioDevices;
		if (initLatch.active) {
			updateOutputDevice(true, false); // try to switch the now-available based on new prefs
			updateInputDevice(true);
			startBluetoothAlwaysOnIfNeeded(false);
		}
	}

	/**
	 * Enabling while active and disabling while inactive do nothing. Enabling posts
	 * endlessAlertTask at once with the delay flag stored; disabling removes it from the handler.
	 */
	public final void startEndlessAlertIfNeeded(boolean enable, boolean delay) {
		final Handler handler = mainHandler;
		final AlertTask task = endlessAlertTask;
		if (enable) {
			if (!endlessAlertActive) {
				Debugger.i("Audio", "start endless alert task");
				endlessAlertActive = true;
				endlessAlertFlag = delay;
				handler.post(task);
			}
		} else if (endlessAlertActive) {
			Debugger.i("Audio", "stop endless alert task");
			handler.removeCallbacks(task);
			endlessAlertActive = false;
			endlessAlertFlag = false;
		}
	}

	/**
	 * A change equal to the stored state is ignored. A loss unregisters media buttons, abandons
	 * focus, which leaves the state NONE, and during a call stops the recorder unless the selected
	 * slot records. Any gain runs setupAudioForFocusGain; other codes such as a duck loss are only
	 * stored.
	 */
	@Override
	public final void onAudioFocusChange(int focusChange) {
		Debugger.i("Audio", "onAudioFocusChange: " + audioFocusState + " -> " + focusChange);

		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_LOSS:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				if (audioFocusState != focusChange) {
					audioFocusState = focusChange;
					Debugger.i("Audio", "onAudioFocusChange: AUDIOFOCUS_LOSS: " + isInCall());
					mediaButton.unregister();
					int result = releaseAudioFocus(true);
					Debugger.i("Audio", "onAudioFocusChange: releaseAudioFocus result: " + result);
					// keep the recorder only while the selected call is recording
					if (isInCall()) synchronized (recordState) {
						if (selectedCallTx < 0 || recordState[selectedCallTx] != 1) {
							recorder.stopRecord();
							recorder.setDeliverAudio();
						}
					}
				}
				break;
			case AudioManager.AUDIOFOCUS_GAIN:
			case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
			case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
				if (audioFocusState != focusChange) {
					audioFocusState = focusChange;
					setupAudioForFocusGain();
				}
				break;
			default:
				Debugger.w("Audio", "onAudioFocusChange: IGNORED " + focusChange);
				audioFocusState = focusChange;
				break;
		}
	}

	/**
	 * Picks the lowest-ranked available output, skipping the earpiece while the flip is closed. It
	 * switches only when forced or when the current device is gone, and with
	 * onlyUpdateBluetoothDevices only to a Bluetooth candidate. Playing players are stopped with a
	 * 500 ms delay first, except a Bluetooth-always-on call player on a present device with a
	 * Bluetooth candidate, for which the switch is skipped.
	 */
	public final void updateOutputDevice(boolean force, boolean onlyUpdateBluetoothDevices) {
		if (!tunables.allowOutputAudioPathConfiguration) {
			Debugger.i("Audio", "Audio output device configuration not allowed. Skip.");
			return;
		}

		AudioDeviceInfo candidate = null;

		AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);

		int bestPreferenceRank = Integer.MAX_VALUE;
		boolean foundCurrent = false;

		for (AudioDeviceInfo device : devices) {
			if (!flipOpen && AudioDeviceInfo.TYPE_BUILTIN_EARPIECE == device.getType()) {
				Debugger.i("Audio", "Skip earpiece when flip closed");
				continue;
			}

			if (AudioDevice.equals(device, outputDevice)) {
				foundCurrent = true;
			}

			int rank = preferenceRank(device, true);
			if (rank < bestPreferenceRank) {
				Debugger.v("Audio", "Better pick " + device.getProductName() + "(" + AudioDevice.typeStr(device.getType()) + ":" + device.getId() + ")");
				bestPreferenceRank = rank;
				candidate = device;
			}
		}

		if (force || !foundCurrent) {
			if (candidate != null && (!onlyUpdateBluetoothDevices || candidate.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || candidate.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)) {
				boolean changed = true;
				// Both players are used here, so this runs only after init created them.
				if (callPlayer.isPlaying()) {
					if (config != null && config.bluetoothAlwaysOn.use && foundCurrent &&
							(candidate.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
									candidate.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)) {
						Debugger.i("Audio", "Skip set on output device because already Bluetooth Always On'ing on a Bluetooth device");
						changed = false;
					} else {
						callPlayer.stopPlayback(500L, true);
					}
				}
				if (idlePlayer.isPlaying()) {
					idlePlayer.stopPlayback(500L, true);
				}

				if (changed) {
					outputDevice = candidate;
					Debugger.i("Audio", "Using Output Device" +
							", type=" + AudioDevice.typeStr(candidate.getType()) +
							", name=" + candidate.getProductName() +
							", id=" + candidate.getId() +
							", address=" + (Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? "N/A" : candidate.getAddress()));
					DebugLog.event("AUDIO_PATH NAME=%s TYPE=%s OUTPUT", candidate.getProductName(), AudioDevice.typeStr(candidate.getType()));

					callPlayer.setPreferredDevice(outputDevice);
					idlePlayer.setPreferredDevice(outputDevice);
				}
			}
		} else {
			Debugger.i("Audio", "Current device still available. Let it ride.");
		}
	}

	/**
	 * Accepts blobs only while recorded playback is on. The first blob sets quality from the blob
	 * itself, narrowband when it is 11, continuous playback, and a 4-frame jitter lead. Returns
	 * the queue result, flagging blobs shorter than 18 bytes to queueBlob.
	 */
	@Override
	public final int playRecordedVoiceBlob(final ByteBuf data) {
		if (!recordedCallPlaying) {
			Debugger.i("Audio", "playRecordedVoiceBlob: another call is playing. drop.");
			return 0;
		}

		if (!vocoder.isBlobValid(data.data, data.offset)) {
			Debugger.w("Audio", "recorded blob invalid, fill with silence");
			// The filler holds one stream's worth of frames, and its length becomes the blob's
			// offset.
			data.offset = vocoder.fillHole(data.data, vocoder.getNumFrames());
		}

		if (!recordedPlaybackInit) {
			recordedPlaybackInit = true;
			if (!tunables.alwaysUseNarrowbandVocoder) {
				int q = vocoder.getQualityForBlob(data.data, data.offset);
				callPlayer.setNarrowband(q == 11);
				vocoder.setQuality(q);
			}
			callPlayer.setContinuousPlayback(shouldPlayContinuously());
			AudioPlayer player = callPlayer;
			Debugger.i(player.tag, "Add jitter buffer, frames=4");
			player.addSilenceFrames(4);
		}

		startPlayerIfNeeded(callPlayer);

		return callPlayer.queueBlob(data, data.offset < 18);
	}

	/**
	 * Wants full GAIN when a 2P headset is in use or the tunable asks for focus on foreground,
	 * else exclusive transient gain. It asks only when that kind differs from the state, no gain
	 * is held, and force or 2P is set. Returns true only for a new grant, after
	 * setupAudioForFocusGain has run.
	 */
	public final boolean requestAudioFocus(boolean forcePreFocusGain) {
		boolean pricky2P = is2PHeadset();

		Debugger.i("Audio", "requestAudioFocus force=" + forcePreFocusGain +
				", is2PHeadset=" + pricky2P +
				", currentAudioFocus=" + audioFocusState);

		int requestForFocus = pricky2P || tunables.acquireAudioFocusOnForeground ?
				AudioManager.AUDIOFOCUS_GAIN : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
		if (requestForFocus != audioFocusState) {
			// Holding any gain blocks a new request even of another kind, e.g. state
			// GAIN_TRANSIENT with GAIN wanted returns false without asking.
			if (audioFocusState != AudioManager.AUDIOFOCUS_GAIN && audioFocusState != AudioManager.AUDIOFOCUS_GAIN_TRANSIENT &&
					audioFocusState != AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE &&
					(forcePreFocusGain || pricky2P)) {
				try {
					int res;

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						// The request is kept so releaseAudioFocus abandons the same one; focus
						// changes arrive on mainHandler.
						audioFocusRequest = new AudioFocusRequest.Builder(requestForFocus)
								.setAudioAttributes(buildAudioAttributes())
								.setOnAudioFocusChangeListener(this, mainHandler)
								.build();
						res = audioManager.requestAudioFocus(audioFocusRequest);
					} else {
						res = audioManager.requestAudioFocus(this, getAudioStream(), requestForFocus);
					}

					Debugger.i("Audio", "requestAudioFocus result: " + res + ", focusRequest=" + audioFocusRequest);
					if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
						audioFocusState = requestForFocus;
						setupAudioForFocusGain();
						return true;
					}
					return false;
				} catch (Exception e2) {
					Debugger.e("Audio", "Fail requestAudioFocus: " + e2);
				}
			}

			return false;
		} else {
			Debugger.i("Audio", "requestAudioFocus focus is already=" + audioFocusState + ", leave as is.");
			return false;
		}
	}

	/**
	 * Keeps SCO only for Bluetooth output with no voice call, when a call, continuous playback, a
	 * running player or a player start needs audio and the player is not winding down. It starts
	 * SCO and re-enters after 3 s, cycles a stopped SCO and re-enters after 1 s, or else stops SCO
	 * unless a cycle is under way. Returns route readiness, e.g. Bluetooth with SCO running and
	 * state 1 gives true.
	 */
	public final boolean setupBtSco(boolean calledFromStartPlayer, AudioPlayer audioPlayer) {
		int type = 0;
		if (null != outputDevice) {
			type = outputDevice.getType();
		}

		boolean continuous = shouldPlayContinuously();
		boolean isPlayerRunning = audioPlayer.playing;
		boolean isOtherPlayerRunning = audioPlayer == callPlayer ? idlePlayer.playing : callPlayer.playing;
		// A player counts as cleaning up while a beep is pending or its track still exists though
		// it no longer plays.
		boolean playerIsCleaningUp = audioPlayer.beepPending || (audioPlayer.track != null && !isPlayerRunning);
		boolean inCall = isInCall();

		Debugger.i("Audio", "setupBtSco type=" + AudioDevice.typeStr(type) + ", btScoRunning=" + btScoRunning +
				", btScoState=" + btScoState + ", btScoCycle=" + btScoCycling + ", voiceCallActive=" + voiceCallActive + ", continuousPlayer=" + continuous + ", isPlayerRunning=" + isPlayerRunning +
				", isOtherPlayerRunning=" + isOtherPlayerRunning + ", isPlayerCleaningUp=" + playerIsCleaningUp +
				", inCall=" + inCall + ", forPlayerStart=" + calledFromStartPlayer);

		if ((inCall || continuous || isPlayerRunning || isOtherPlayerRunning || calledFromStartPlayer) &&
				(continuous || isOtherPlayerRunning || !playerIsCleaningUp) && !voiceCallActive &&
				(type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)) {
			if (btScoRunning && btScoState == 1) {
				Debugger.i("Audio", "BT SCO is running and connected. Good to go");
			} else if (btScoRunning && btScoState == 0) {
				boolean cycle = false;
				// The monitor makes the test and set of btScoCycling atomic, so only one caller
				// cycles SCO.
				synchronized (this) {
					if (!btScoCycling) {
						btScoCycling = true;
						cycle = true;
					}
				}
				if (cycle) {
					Debugger.w("Audio", "We think BT SCO is running but it isn't. Cycle it.");
					audioManager.stopBluetoothSco();
					if (btScoRunning) {
						mainHandler.postDelayed(new DeferredTask(this, calledFromStartPlayer, audioPlayer, 0), 1000L);
					}
				}
			} else if (!btScoRunning) {
				Debugger.i("Audio", "Start Bluetooth SCO");
				btScoRunning = true;
				synchronized (this) {
					btScoCycling = true;
				}
				audioManager.startBluetoothSco();
				mainHandler.postDelayed(new DeferredTask(this, calledFromStartPlayer, audioPlayer, 0), 3000L);
			}
		} else {
			if (btScoRunning) {
				Debugger.i("Audio", "Stop Bluetooth SCO");
				btScoRunning = false;
				boolean stop;
				synchronized (this) {
					stop = !btScoCycling;
				}
				if (stop) audioManager.stopBluetoothSco();
			}
		}

		// true if the audio route is ready for the current output device
		return ((type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) && (voiceCallActive || (btScoRunning && btScoState == 1))
				|| (type != AudioDeviceInfo.TYPE_BLUETOOTH_SCO && type != AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) && (!btScoRunning && btScoState != 1));
	}

	/**
	 * When the call player stops, the receive slot's silentFrames is lowered by
	 * playerMaxNumSilentFrames; when the idle player stops, cleanup is no longer held off and
	 * ServiceTask 6 is posted after 500 ms unless the call player plays. SCO is then rechecked for
	 * the player the calls would use.
	 */
	public final void onPlayerStopped(AudioPlayer player) {
		Debugger.i("Audio", "player stopped");
		if (player == callPlayer) {
			if (selectedCallRx >= 0 && selectedCallRx < 8) {
				silentFrames[selectedCallRx] = silentFrames[selectedCallRx] - tunables.playerMaxNumSilentFrames;
			}
		} else if (player == idlePlayer) {
			cleanupDelayed = false;
			if (!callPlayer.playing) {
				mainHandler.postDelayed(new ServiceTask(this, 6), 500L);
			}
		}

		setupBtSco(false, isInCall() ? callPlayer : idlePlayer);
	}

	/**
	 * Refused, still returning 0, while a live receive slot is selected. Otherwise it cancels a
	 * pending stop, prepares volume, runs a non-initial call setup and resets recordedPlaybackInit
	 * so the next blob initialises the stream.
	 */
	@Override
	public final int startRecordedVoicePlayback() {
		Debugger.i("Audio", "StartRecordedVoicePlayback");

		// Another call is playing currently.
		if (selectedCallRx >= 0) {
			Debugger.w("Audio", "Another call is currently selected. De-select it first");
			return 0;
		}

		mainHandler.removeCallbacks(playbackStopTask);
		recordedCallPlaying = true;
		volumeController.prepare();
		setupAudio(true, false);
		recordedPlaybackInit = false;

		return 0;
	}

	/**
	 * Restores the stored percentage for headset or normal output, defaulting to the current one,
	 * optionally raised to the profile's minimum; skipped with absolute volume control. Runs under
	 * the volumeStore lock like storeCurrentVolume2.
	 */
	public final void restoreCurrentVolume(boolean applyMinimum) {
		if (!tunables.hasAbsoluteVolumeControl && null != audioManager && null != volumeStore) {
			synchronized (volumeStore) {
				int stream = getVolumeStream();
				int volume = audioManager.getStreamVolume(stream);
				int max = audioManager.getStreamMaxVolume(stream);
				// Rounds the percentage up: max 7 and volume 3 give 300/7 = 42, and 42*7/100 = 2
				// differs from 3, so 43 is used; 43 maps back to 43*7/100 = 3.
				int percent = volume * 100 / max;
				if (percent * max / 100 != volume) {
					percent++;
				}
				boolean isHeadsetConnected = isHeadsetConnected();
				String key = isHeadsetConnected ? "lastInCallHeadsetVolume" : "lastInCallNormalVolume";
				int storedPercent = volumeStore.target.prefs.getInt(key, percent);
				Debugger.i("Audio", "restoreCurrentVolume(), stream=" + stream + ", isHeadset=" + isHeadsetConnected + ", volume=" + percent + "->" + storedPercent);
				int newVolume = storedPercent * max / 100;
				if (stream == 0 && newVolume == 0) {
					Debugger.i("Audio", "Raise volume from 0 to 1 because we cannot set a volume of 0 on STREAM_VOICE_CALL");
					newVolume = 1;
				}
				if (applyMinimum) {
					// Example: max 15 and callVolume 40 give a minimum of 6.
					int minVolume = max * getSoundProfile().callVolume.use / 100;
					Debugger.i("Audio", "minVolumeCheck, min:" + minVolume + ", new:" + newVolume);
					if (newVolume < minVolume) {
						newVolume = minVolume;
					}
				}
				try {
					audioManager.setStreamVolume(stream, newVolume, 0);
				} catch (Exception e) {
					Debugger.w("Audio", "restoreCurrentVolume skip setStreamVolume " + volume + " != " + newVolume + " e: " + e);
				}
				// The volume is read back after the set, and a mismatch is only logged.
				int actualVolume = audioManager.getStreamVolume(stream);
				if (actualVolume != newVolume) {
					Debugger.w("Audio", "Unable to restoreCurrentVolume " + actualVolume + " != " + newVolume);
				}
			}
		}
	}

	/**
	 * With initial set and per-call mode changes enabled, switches to communication mode for calls
	 * and normal mode otherwise; else it enforces communication mode when the tunable keeps it
	 * always. Device reselection is forced only when initial.
	 */
	public final void setupAudio(boolean forCall, boolean initial) {
		Debugger.i("Audio", "setupAudio: forCall=" + forCall + ", initial=" + initial);
		if (initial && tunables.changeInCallAudioMode) {
			if (forCall) {
				Debugger.i("Audio", "Change audio mode to communication: " + audioManager.getMode());
				audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			} else {
				Debugger.i("Audio", "Change audio mode to normal: " + audioManager.getMode());
				audioManager.setMode(AudioManager.MODE_NORMAL);
			}
		} else if (tunables.audioModeAlwaysInCommunication && audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
			Debugger.i("Audio", "Change audio mode to communication: " + audioManager.getMode());
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		}
		updateOutputDevice(initial, false);
		updateInputDevice(initial);
	}

	/**
	 * Acts only on an idle player. When the route is not ready the player is marked stopped and
	 * not started. Otherwise it refreshes the attributes, starts a VacuumThread unless the player
	 * still plays or has a track, in which case a beep is left pending, adds Bluetooth warmup
	 * silence and sets the gain boost.
	 */
	public final void startPlayerIfNeeded(AudioPlayer player) {
		if (player.isIdle()) {
			int type = outputDevice != null ? outputDevice.getType() : 0;
			Debugger.i("Audio", "startPlayerIfNeededAndAble " + player.tag + " using device "
					+ (outputDevice != null ? outputDevice.getProductName() : "(null)") + "(" + AudioDevice.typeStr(type) + ")");
			if (setupBtSco(true, player)) {
				player.audioAttributes = buildAudioAttributes();
				if (player.track != null) {
					Debugger.w(player.tag, "Audio attributes changed while playing. Won't take effect until next start");
				}
				AudioDeviceInfo device = outputDevice;
				boolean start;
				// The playing and track checks and their updates happen together under the
				// player's lock.
				synchronized (player) {
					player.stopped = false;
					if (!player.playing && player.track == null) {
						player.playing = true;
						player.beepPending = false;
						start = true;
					} else {
						player.beepPending = true;
						start = false;
					}
				}
				if (start) {
					Debugger.i(player.tag, "AUDIO PLAYER START");
					player.preferredDevice = device;
					// A fresh start resets the frame cursor and silenceCredit, which readInto,
					// countOf and peekByte read as the jitter base.
					player.frameCursor = 0;
					player.silenceCredit = 0;
					(player.sink = new VacuumThread(0, player)).start();
				} else {
					Debugger.i(player.tag, "Audio player already started or still stopping, restart? " + player.beepPending);
				}
				if ((type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)
						&& tunables.prependBluetoothWarmupSilenceFrames > 0) {
					Debugger.i("Audio", "Inject pre-silence for Bluetooth warmup, frames=" + tunables.prependBluetoothWarmupSilenceFrames);
					player.prependWarmupSilence(tunables.prependBluetoothWarmupSilenceFrames);
				}
				// volume boost limited to 0..120
				int boost = 0;
				int use = getSoundProfile().volumeBoost.use;
				// Example: 150 gives 120, 80 gives 80, and any negative value gives 0.
				if (use >= 0) {
					boost = 120;
					if (use <= 120) {
						boost = use;
					}
				}
				Debugger.i("Audio", "Got VolumeBoost=" + boost);
				player.gainBoost = boost;
			} else {
				player.stopped = true;
			}
		}
	}

	/**
	 * Ranks inputs as the output side does, except that with ignoreWiredHeadset any wired or USB
	 * headset input is taken at rank 0, the last such device in the list winning. The choice goes
	 * to the recorder and, when one exists, to its AudioRecord.
	 */
	public final void updateInputDevice(boolean force) {
		if (!tunables.allowInputAudioPathConfiguration) {
			Debugger.i("Audio", "Audio input device configuration not allowed. Skip.");
			return;
		}

		AudioDeviceInfo candidate = null;

		AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
		int bestPreferenceRank = Integer.MAX_VALUE;
		boolean foundCurrent = false;

		for (AudioDeviceInfo device : devices) {
			if (device.equals(inputDevice)) {
				foundCurrent = true;
			}

			int type = device.getType();
			if (tunables.ignoreWiredHeadset && (type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
					type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || type == 22)) {
				Debugger.i("Audio", "ignoreWiredHeadset=true and force pick to " + device.getProductName() + "(" + AudioDevice.typeStr(device.getType()) + ":" + device.getId() + ")");
				candidate = device;
				bestPreferenceRank = 0;
			} else {
				int rank = preferenceRank(device, false);
				if (rank < bestPreferenceRank) {
					Debugger.v("Audio", "Better pick " + device.getProductName() + "(" + AudioDevice.typeStr(device.getType()) + ":" + device.getId() + ")");
					bestPreferenceRank = rank;
					candidate = device;
				}
			}

		}

		if (force || !foundCurrent) {
			if (candidate != null) {
				inputDevice = candidate;

				Debugger.i("Audio", "Using Input Device" +
						", type=" + AudioDevice.typeStr(candidate.getType()) +
						", name=" + candidate.getProductName() +
						", id=" + candidate.getId() +
						", address=" + (Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? "N/A" : candidate.getAddress()));
				// recorder is read here, so this runs only after init created it.
				DebugLog.event("AUDIO_PATH NAME=%s TYPE=%s(%d) INPUT", candidate.getProductName(), AudioDevice.typeStr(candidate.getType()), recorder.audioSource);

				VoiceRecorder voiceRecorder = recorder;
				AudioDeviceInfo device = inputDevice;
				if (!voiceRecorder.tunables.allowInputAudioPathConfiguration) {
					Debugger.i("Recorder", "Audio input device configuration not allowed. Skip.");
				} else {
					Debugger.i("Recorder", "setPreferredDevice: " + device.getProductName() + " (" + AudioDevice.typeStr(device.getType())
							+ "), isSource=" + device.isSource());
					voiceRecorder.preferredDevice = device;
					AudioRecord audioRecord = voiceRecorder.audioRecord;
					if (audioRecord != null) {
						audioRecord.setPreferredDevice(device);
					}
				}
			}
		} else {
			Debugger.i("Audio", "Current device still available. Let it ride.");
		}
	}

	/**
	 * Uses the call player's stream during a call, else the idle player's while it plays; a
	 * negative result falls back to the tunables, with the Bluetooth and earpiece overrides.
	 */
	public final int getAudioStream() {
		int stream = -1;
		if (isInCall()) {
			stream = callPlayer.getStreamType();
		} else if (idlePlayer.isPlaying()) {
			stream = idlePlayer.getStreamType();
		}
		if (stream < 0) {
			stream = tunables.audioStream;
			if (null != outputDevice && (AudioDeviceInfo.TYPE_BLUETOOTH_SCO == outputDevice.getType() ||
					AudioDeviceInfo.TYPE_BLUETOOTH_A2DP == outputDevice.getType())) {
				Debugger.i("Audio", "use bluetooth stream");
				stream = tunables.audioStreamBluetooth;
			} else if (null != outputDevice && AudioDeviceInfo.TYPE_BUILTIN_EARPIECE == outputDevice.getType()) {
				Debugger.i("Audio", "use earpiece stream");
				stream = tunables.audioStreamEarpiece;
			}
		}
		Debugger.v("Audio", "use stream " + stream);
		return stream;
	}

	/**
	 * Stores the permission. When a start waited for it and it is now granted, the grant tone
	 * plays first if it can and onTonesPlayed starts the recorder; otherwise the recorder starts
	 * here.
	 */
	public final void setRecordPermission(boolean allowed) {
		Debugger.i("Audio", "setRecordPermissionAllowed allowed=" + allowed +
				", recordPermissionAllowed=" + recordPermissionAllowed +
				", waitRecordPermission=" + permissionStartPending +
				", waitRecord=" + recorderStartPending);

		recordPermissionAllowed = allowed;
		if (permissionStartPending && allowed) {
			// We were waiting to start recorder because we didn't have permission and now we do
			permissionStartPending = false;

			if (recorderStartPending) {
				if (!playGrantTone()) {
					Debugger.i("Audio", "setRecordPermissionAllowed startRecorder using device " + (inputDevice != null ? inputDevice.getProductName() : "(null)") +
							"(" + AudioDevice.typeStr(inputDevice != null ? inputDevice.getType() : -1) + ")");
					synchronized (recordState) {
						recorder.setDeliverAudio();
						recorder.startRecord();
					}
				} else {
					Debugger.i("Audio", "Waiting to start recorder");
				}
			}
		}
	}

	/**
	 * With Bluetooth-always-on set and no voice call, it may move output to a Bluetooth device
	 * without forcing, then starts the call player continuously for Bluetooth output. Otherwise,
	 * unless continuous playback is still wanted, it stops the call player at once and rechecks
	 * SCO.
	 */
	public final void startBluetoothAlwaysOnIfNeeded(boolean withAudioSetup) {
		Configuration stats = config;

		if (stats != null && stats.bluetoothAlwaysOn.use && !voiceCallActive) {
			Debugger.i("Audio", "startBluetoothAlwaysOnIfNeeded, setting=yes");

			if (withAudioSetup) {
				updateOutputDevice(false, true);
			}

			int type = 0;
			if (null != outputDevice) {
				type = outputDevice.getType();
			}

			if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
				if (callPlayer != null) {
					Debugger.i("Audio", "Starting Bluetooth Always On");
					callPlayer.setContinuousPlayback(true);
					startPlayerIfNeeded(callPlayer);
				}
			}
		} else {
			boolean shouldPlayContinuously = shouldPlayContinuously();
			Debugger.i("Audio", "startBluetoothAlwaysOnIfNeeded, setting=" + (config != null && config.bluetoothAlwaysOn.use) + ", voiceCallActive=" + voiceCallActive + ", keepPlaying=" + shouldPlayContinuously);

			if (!shouldPlayContinuously) {
				if (callPlayer != null) {
					callPlayer.stopPlayback(0L, true);
					callPlayer.setContinuousPlayback(false);
					setupBtSco(false, callPlayer);
				}
			}
		}
	}

	/**
	 * Returns the silence frames the call player added since this slot's playback began, floored
	 * at 0. The snapshot is refreshed while this is the playing receive slot or lies below the
	 * base; e.g. base 10 and credit 25 give 15.
	 */
	@Override
	public final int countOf(int callIndex) {
		if (callIndex == selectedCallRx && callPlayer.playing || silentFrames[callIndex] < jitterAtStart[callIndex]) {
			silentFrames[callIndex] = callPlayer.silenceCredit;
		}

		if (silentFrames[callIndex] < jitterAtStart[callIndex]) {
			return 0;
		}
		return silentFrames[callIndex] - jitterAtStart[callIndex];
	}

	/**
	 * Volume of the volume stream as a percent rounded down, e.g. 3 of 7 gives 42.
	 */
	@Override
	public final int capacity() {
		int stream = getVolumeStream();
		// percentage
		return audioManager.getStreamVolume(stream) * 100 / audioManager.getStreamMaxVolume(stream);
	}

	/**
	 * Starts recording for slot id. A repeat in state 1 returns 0 without effect, and a
	 * non-selected slot is marked, reverted and gets 3. In emergency mode AMR with a sender, the
	 * sender is bound to the slot's listener and its burst loop started; otherwise quality is set
	 * and startVoiceRecordInternal gives the result.
	 */
	@Override
	public final int find(int id) {
		Debugger.i("Audio", "StartVoiceRecord[" + id + "]: selectedCallTx=" + selectedCallTx);

		// Ensure we don't repeat a call that is already outstanding
		synchronized (recordState) {
			if (recordState[id] == 1) {
				Debugger.e("Audio", "StartVoiceRecord[" + id + "]: Recorder already going");
				return 0;
			} else {
				recordState[id] = 1;
			}
		}

		if (id != selectedCallTx) {
			Debugger.e("Audio", "StartVoiceRecord[" + id + "]: Cannot record on non-selected call: " + selectedCallTx);
			synchronized (recordState) {
				recordState[id] = 0; // undo it
			}
			return 3;
		}

		if (emergencyMode == EmergencyMode.AMR && null != emergencyRecorder) {
			StreamListener observer = observers[id];
			Debugger.i("EV", "registerObserver: " + observer);
			emergencyRecorder.sender = observer;
			EmergencyVoiceSender sender = emergencyRecorder;
			Debugger.i("EV", "startVoiceDelivery");
			if (!sender.running) {
				sender.running = true;
				sender.lastBurst = System.currentTimeMillis();
				sender.sendNextBurst();
			} else {
				Debugger.e("EV", "already running");
			}

			return 0;
		}

		// Set the quality based on the record QoS. It can change
		// between calls.
		if (!tunables.alwaysUseNarrowbandVocoder) {
			int q = vocoderQualities[vocoderQualityIndex];
			vocoder.setQuality(q);
			recorder.setNarrowband(q == 11);
		}

		return startVoiceRecordInternal(id);
	}

	/**
	 * Converts a timer in ms to 20 ms jitter frames, clamped; a non-positive value leaves the slot
	 * as it is. Example: 30 gives 2, 300 gives 15, 20000 gives 500.
	 */
	@Override
	public final void setMark(int callIndex, int dpoRequestTimer) {
		if (dpoRequestTimer > 0) {
			if (dpoRequestTimer < 40) {
				jitterFrames[callIndex] = 2;
			} else if (dpoRequestTimer > 10000) {
				jitterFrames[callIndex] = 500;
			} else {
				jitterFrames[callIndex] = dpoRequestTimer / 20;
			}
			Debugger.i("Audio", "[" + callIndex + "]: set jitter frames from DP IE: " + jitterFrames[callIndex]);
		}
	}

	/**
	 * Encodes one PCM buffer with the recorder's vocoder under its lock. The ByteBuf holds the
	 * bytes with 16 spare, offset is their length and marker the frame count; null comes back
	 * before the vocoder is initialised or when the copy overflows.
	 */
	@Override
	public final ByteBuf fromShorts(short[] pcm) {
		VoiceRecorder voiceRecorder = this.recorder;
		ByteBuf result;
		int numFrames;
		byte[] encoded;
		synchronized (voiceRecorder.vocoder) {
			result = null;
			if (!voiceRecorder.vocoderInitialized) {
				Debugger.e("Recorder", "Vocoder not initialized in encodePcmData");
				return result;
			}
			numFrames = voiceRecorder.vocoder.getNumFrames();
			encoded = voiceRecorder.vocoder.encode(numFrames, pcm);
		}
		Debugger.v("Recorder", "encode " + voiceRecorder.vocoder.getNumFrames() + " frames, " + pcm.length + " pcmLen, "
				+ voiceRecorder.vocoder.getPcmLen() + " pcmInLen, " + encoded.length + " bytes");
		ByteBuf buf = new ByteBuf(encoded.length + 16);
		try {
			System.arraycopy(encoded, 0, buf.data, 0, encoded.length);
			buf.offset = encoded.length;
			buf.marker = numFrames;
			result = buf;
		} catch (IndexOutOfBoundsException e) {
			Debugger.e("Recorder", "DROPPING ENCODED BYTES: " + voiceRecorder.vocoder.getPcmLen() + ", "
					+ voiceRecorder.vocoder.getNumFrames() + ", " + encoded.length, e);
		}
		return result;
	}

	/**
	 * Stops recording for the selected slot; others get 3. In emergency mode AMR with a sender
	 * only its loop is stopped and the slot reset to 0, without touching the recorder.
	 */
	@Override
	public final int hashOf(int callIndex) {
		Debugger.i("Audio", "StopVoiceRecord[" + callIndex + "]: selectedCallTx=" + selectedCallTx);

		if (callIndex != selectedCallTx) {
			Debugger.e("Audio", "StopVoiceRecord[" + callIndex + "]: Cannot record on non-selected call: " + selectedCallTx);
			return 3;
		} else {
			if (emergencyMode == EmergencyMode.AMR && emergencyRecorder != null) {
				Debugger.i("EV", "stopVoiceDelivery");
				emergencyRecorder.running = false;
				synchronized (recordState) {
					recordState[callIndex] = 0;
				}
				return 0;
			}
			return stopVoiceRecordInternal(callIndex);
		}
	}

	/**
	 * Frame count for the emergency quality: index 7 uses 11, any other index uses 2 from
	 * vocoderQualities[4].
	 */
	@Override
	public final int remaining() {
		int bitRate = vocoderQualityIndex == 7 ? vocoderQualities[7] : vocoderQualities[4];
		return vocoder.getNumFramesForQuality(bitRate);
	}

	/**
	 * Maps the blob's quality to a code: 2 to 6, 5 to 4, 10 to 3, 11 to 11, anything else 0. size
	 * gives the same codes for the current index, except 3 for every quality not listed.
	 */
	@Override
	public final int append2(final ByteBuf blob) {
		int quality = vocoder.getQualityForBlob(blob.data, blob.offset);
		switch (quality) {
			case 2:
				quality = 6;
				break;
			case 5:
				quality = 4;
				break;
			case 10:
				quality = 3;
				break;
			case 11:
				quality = 11;
				break;
			default:
				quality = 0;
		}
		return quality;
	}

	/**
	 * Plays a live blob for the selected receive slot; other slots, or any slot during recorded
	 * playback, are dropped with 0, and 2 means no call player. The blob's first byte becomes
	 * frameCount. The first blob of a playback may play the taken tone, stores silenceCredit as
	 * the jitter base and queues the slot's jitter frames of silence.
	 */
	@Override
	public final int readInto(int callIndex, ByteBuf buf) {
		if (callIndex != selectedCallRx || recordedCallPlaying) {
			Debugger.i("Audio", "playVoiceBlob[" + callIndex + "]: another call is playing, drop. selectedCallRx=" + selectedCallRx + ", recordedCallPlayback=" + recordedCallPlaying);
			return 0;
		}

		if (null == callPlayer) {
			return 2;
		}

		frameCount = buf.data[0];

		if (!recordStarted[callIndex]) {
			// floor taken:
			final Configuration.SoundProfile soundProfile = getSoundProfile();
			if (callPlayer != null && soundProfile.playTakenTone.use) {
				// Narrowband plays the alt taken tone, wideband the silence clip.
				final byte[] tone = callPlayer.narrowband ? floorTakenAltTone : silenceTone;
				if (tone != null) {
					Debugger.i("Audio", "playing floorTaken");
					startPlayerIfNeeded(callPlayer);
					callPlayer.playBeep(tone, soundProfile.toneGain.use, false);
				}
			}

			recordStarted[callIndex] = true;
			AudioPlayer player = callPlayer;
			jitterAtStart[callIndex] = player.silenceCredit;

			int result = jitterFrames[callIndex];
			Debugger.i(player.tag, "Add jitter buffer, frames=" + result);
			player.addSilenceFrames(result);
		}

		startPlayerIfNeeded(callPlayer);

		return callPlayer.queueBlob(buf, buf.offset < 18);
	}

	/**
	 * Ignores its arguments: returns a 255-byte buffer filled by the vocoder with frameCount
	 * frames of hole filler, its offset set to the written length.
	 */
	@Override
	public final ByteBuf slice(int offset, int length) {
		Debugger.i("Audio", "fillHole: " + frameCount);
		final ByteBuf buf = new ByteBuf(255);
		buf.offset = vocoder.fillHole(buf.data, frameCount);
		return buf;
	}

	/**
	 * Saves the current volume as a rounded-up percent under the headset or normal key that
	 * restoreCurrentVolume reads; the volumeStore lock keeps a store and a restore from
	 * interleaving.
	 */
	public final void storeCurrentVolume2() {
		if (null != audioManager && null != volumeStore) {
			synchronized (volumeStore) {
				int volume;
				int max;
				boolean isHeadsetConnected = isHeadsetConnected();
				int in_calli_stream = getVolumeStream();
				volume = audioManager.getStreamVolume(in_calli_stream);
				max = audioManager.getStreamMaxVolume(in_calli_stream);
				int percent = volume * 100 / max;
				if (percent * max / 100 != volume) {
					percent++;
				}

				Debugger.i("Audio", "storeCurrentVolume() stream=" + in_calli_stream + ", isHeadset=" + isHeadsetConnected + ", volume=" + percent);
				String key = isHeadsetConnected ? "lastInCallHeadsetVolume" : "lastInCallNormalVolume";
				SharedPreferences.Editor editor = volumeStore.target.prefs.edit();
				editor.putInt(key, percent);
				editor.apply();
			}
		}
	}

	/**
	 * Marks slot playback started (state 2) and resets its first-blob flag. The jitter time comes
	 * from the current call timers if positive, else QoS info, else 320 ms, clamped to 40..10000
	 * ms and split into 20 ms frames, so the default gives 16. config must be set.
	 */
	@Override
	public final int endOf(int callIndex) {
		Debugger.i("Audio", "StartVoicePlayback[" + callIndex + "]");

		synchronized (recordState) {
			recordState[callIndex] = 2;
		}

		recordStarted[callIndex] = false;

		// Set the right jitterFrames
		final Configuration stats = config;
		int time;
		final CallTimers[] timers = stats.callTimers;
		if (null != timers && (time = timers[callTimerIndex].jitterBufferDuration) > 0) {
			Debugger.i("Audio", "init jitter buffer from call timers: " + time);
		} else if (null != stats.qosInfo) {
			time = stats.qosInfo.jitterBufferDuration;
			Debugger.i("Audio", "init jitter buffer from qos info: " + time);
		} else {
			time = 320;
		}
		if (time < 40) {
			time = 40;
		} else if (time > 10000) {
			time = 10000;
		}
		jitterFrames[callIndex] = time / 20;

		Debugger.i("Audio", "Set jitter frames to " + jitterFrames[callIndex]);

		return 0;
	}

	/**
	 * Replaces the listener for a slot 0..7; null clears it.
	 */
	@Override
	public final void addListener(int id, StreamListener listener) {
		Debugger.i("Audio", "registerObserver[" + id + "]: " + listener);
		observers[id] = listener;
	}

	/**
	 * Puts the slot back to state 0 and, for the receive slot, snapshots the call player's
	 * silenceCredit into silentFrames; always returns 0.
	 */
	@Override
	public final int peekByte(int id) {
		Debugger.i("Audio", "StopVoicePlayback[" + id + "]");

		synchronized (recordState) {
			recordState[id] = 0;
		}

		if (selectedCallRx == id) {
			silentFrames[id] = callPlayer.silenceCredit;
		}

		return 0;
	}

	/**
	 * Code for the current quality index, e.g. index 6 gives quality 2 and code 6, index 7 gives
	 * 11, index 0 gives quality 10 and code 3.
	 */
	@Override
	public final int size() {
		switch (vocoderQualities[vocoderQualityIndex]) {
			case 2:
				return 6;
			case 5:
				return 4;
			case 11:
				return 11;
			default:
				return 3;
		}
	}

	/** True while a call or the emergency slot is recording. */
	public final boolean isRecording() {
		synchronized (recordState) {
			for (int state : recordState) {
				if (state == 1) {
					return true;
				}
			}
		}
		return false;
	}

	/** Resumes the audio for the foreground: the output and input devices are picked again, as they may have changed meanwhile. */
	public final void resume() {
		Debugger.i("Audio", "resume");
		// Neither call forces, so a device changes only when the current one has gone.
		updateOutputDevice(false, false);
		updateInputDevice(false);
	}
}
