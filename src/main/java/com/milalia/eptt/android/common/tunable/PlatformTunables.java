package com.milalia.eptt.android.common.tunable;

import android.media.AudioAttributes;
import android.media.MediaRecorder;

import com.google.gson.Gson;

/**
 * Base set of per-device tunings; subclasses registered in PlatformTunablesResolver override
 * fields, and a plain instance is the default when no subclass matches a device.
 */
public class PlatformTunables {

	protected final static String TAG = "PT";

	/**
	 * Per platform minimum playout buffer used for beeps.
	 */
	public int minPlayoutBufferBeep = 0;

	/**
	 * Number of underflow frames tolerated by the playout buffer.
	 */
	public int underflowFrameCount = 2;

	/**
	 * Defines the stream used to configure Audio policy.
	 */
	public int audioStream = 0;

	/**
	 * Defines the AudioManager stream used to configure Audio policy on platforms
	 * that have an earpiece.
	 */
	public int audioStreamEarpiece = 0;

	/**
	 * Defines the AudioManager stream used to configure Audio policy when
	 * bluetooth audio is in use.
	 */
	@Deprecated(since = "3.1.0")
	public int audioStreamBluetooth = 0;

	/** Defines the {@link AudioAttributes} usage field. */
	public int audioUsage = AudioAttributes.USAGE_VOICE_COMMUNICATION;

	/**
	 * Defines the {@link AudioAttributes} usage field when on the earpiece
	 * rather than speaker mode
	 */
	public int audioUsageEarpiece = AudioAttributes.USAGE_VOICE_COMMUNICATION;

	/**
	 * Defines the {@link AudioAttributes} usage field when enabling bluetooth
	 * audio
	 */
	public int audioUsageBluetooth = AudioAttributes.USAGE_VOICE_COMMUNICATION;

	/**
	 * Defines whether audio focus should be acquired when in the foreground
	 */
	public boolean acquireAudioFocusOnForeground = false;

	/**
	 * Silence frames played after a beep
	 */
	public int postBeepSilenceFrames = 0;

	/**
	 * Defines a silence interval inserted at the end of the call
	 */
	public boolean doVoiceCallEndSilence = true;

	/**
	 * Defines if the audio mode is changed during a call
	 */
	public boolean changeInCallAudioMode = false;

	/**
	 * Amount of silent frames between the beep and the start of recording.
	 */
	public int silenceFramesBetweenBeepAndRecord = 4;

	/**
	 * Defines if a particular mic source is forced during transmission
	 */
	public boolean useFixedMicSource = false;

	/**
	 * Defines the type of microphone source when useFixedMicSource is set
	 */
	public int fixedMicSource = MediaRecorder.AudioSource.DEFAULT;

	/**
	 * Defines whether to ignore a wired headset plugged in
	 */
	public boolean ignoreWiredHeadset = false;

	/**
	 * Does device have an earpiece at all?
	 */
	public boolean hasEarpiece = true;

	public boolean hasAbsoluteVolumeControl = false;

	/**
	 * Upper bound on kept recents entries; the default keeps 100.
	 */
	public int recentsMax = 100;

	/**
	 * Custom HeadsetStateReceiver subclass
	 */
	public Class<?> customHeadsetStateReceiver = null;

	/**
	 * Has a small non-touch-screen with keypad, typically feature phones
	 */
	public boolean hasSmallScreenWithKeypad = false;

	/**
	 * Whether device has a touch-screen
	 */
	public boolean hasTouchScreen = true;

	/**
	 * Does device have purpose built ptt hardware?
	 */
	public boolean isPurposeBuiltPttDevice = false;

	/**
	 * Does device have a dedicated emergency button?
	 */
	public boolean hasDedicatedEmergencyButton = false;

	/**
	 * Does device have a rocker switch on the side?
	 */
	public boolean hasRockerSwitch = false;

	/**
	 * Does the device have multiple microphones?
	 */
	@Deprecated(since = "3.3.5")
	public boolean hasMutliMicSource = false;

	/**
	 * Does the device have no way to start the app?
	 */
	public boolean hasNoWayToStartApp = false;

	/**
	 * Device has no display
	 */
	public boolean isHeadless = false;

	/**
	 * Device has a status LED the app drives during calls
	 */
	public boolean hasLed = false;

	/**
	 * Use encrypted DB?
	 */
	public boolean useEncryptedDb = true;

	/**
	 * Does device have a flip in front?
	 */
	public boolean hasFlip = false;

	/**
	 * Keep the audio mode always in communication
	 */
	public boolean audioModeAlwaysInCommunication = false;

	/**
	 * Overrides the default playerAlwaysRunning attribute in AudioEngine
	 */
	public boolean playerAlwaysRunning = true;

	/**
	 * maximum number of 20ms silence frames between voice notes
	 */
	public int playerMaxNumSilentFrames = 5 * 5; // 5 * 5 = 25 * 20 = .5 sec

	/**
	 * Dont ever use wideband vocoder capability, always fall back to narrowband
	 */
	public boolean alwaysUseNarrowbandVocoder = false;

	/**
	 * Field default is false, so local encryption stays on unless a platform subclass sets this.
	 */
	public boolean disableLocalEncryption = false;

	/**
	 * allow audio path configuration to redirect
	 */
	public boolean allowInputAudioPathConfiguration = true;

	/**
	 * allow audio path configuration to redirect
	 */
	public boolean allowOutputAudioPathConfiguration = true;

	/**
	 * Silence frames to prepend before recording with a bluetooth headset.
	 */
	@Deprecated(since = "3.0")
	public int prependBluetoothWarmupSilenceFrames = 12;

	/**
	 * Silence frames to prepend before recording. This is to mute the first 1 or 2 frames
	 * of the internal ringtone, as it's still playing on some devices after recording has
	 * already started.
	 */
	public int prependRingtoneSilenceFrames = 0;

	/**
	 * Call player.stop() before recorder.start().
	 */
	public boolean stopPlayerAtRecordStart = false;

	/**
	 * Base class has no signature; registered subclasses each supply their own via a static
	 * getSignature, which the resolver calls by class name.
	 */
	public static String[] getSignature() { return null; }
	/**
	 * Every registration in PlatformTunablesResolver passes this base value, -1, as the version,
	 * not a per-subclass one.
	 */
	public static long getVersion() { return -1; }

	/**
	 * Serializes as declared type PlatformTunables, so only fields declared here are written, even
	 * when this is a subclass instance.
	 */
	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this, PlatformTunables.class);
	}
	/**
	 * Result is typed PlatformTunables, so subclass identity is not restored from JSON; fields
	 * absent from the text keep whatever the call leaves them.
	 */
	public static PlatformTunables fromJson(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, PlatformTunables.class);
	}
}
