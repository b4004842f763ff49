/*
 * Holds one client configuration: account identity, server addresses, tokens, two fixed-size
 * feature-key arrays, and many settings wrapped in versioned Parameter objects that carry a
 * version, a show flag and a typed use value. The constructor fills in the defaults, including
 * four SoundProfile instances built field by field. copyWithVersionCompare merges another
 * Configuration into this one. Plain fields and arrays are copied as they are. Each versioned
 * setting is replaced only when the source version is strictly higher and, for many integer
 * settings, only when the source value lies in an allowed inclusive range. isValid checks that the
 * fields needed to reach a server are present.
 */
package com.milalia.eptt.core.common;

public final class Configuration
{
	/**
	 * Base of the versioned settings: version decides whether an incoming value may replace this
	 * one, and show travels with the value on every copy and update.
	 */
	public static class Parameter
	{
		public int version = 0;
		public boolean show = false;

		public Parameter(int version, boolean show)
		{
			this.version = version;
			this.show = show;
		}

		/**
		 * Copy constructor; with a null source the field initializers stand, giving version 0 and
		 * show false.
		 */
		public Parameter(Parameter source)
		{
			super();
			if (source != null) {
				this.version = source.version;
				this.show = source.show;
			}
		}

		/**
		 * Formats as version then show, e.g. version 3 with show true gives "3 / true"; subclasses
		 * append their use value.
		 */
		@Override
		public String toString() { return "" + version + " / " + show; }
	}

	public static class IntParameter extends Parameter
	{
		public int use = 0;

		public IntParameter(int version, boolean show, int use)
		{
			super(version, show);
			this.use = use;
		}

		/**
		 * With a null source, version, show and use all keep their initial values of 0, false and
		 * 0.
		 */
		public IntParameter(IntParameter source)
		{
			super(source);
			if (source != null) {
				this.use = source.use;
			}
		}

		/**
		 * Replaces version, show and use together, and only for a non-null source whose version is
		 * strictly greater. An equal version is ignored: local version 2 against source version 2
		 * keeps the local value, while source version 3 overwrites all three fields.
		 */
		public void updateFrom(IntParameter source)
		{
			if (source != null && source.version > this.version) {
				this.version = source.version;
				this.show = source.show;
				this.use = source.use;
			}
		}

		/**
		 * Checks the source value against the inclusive range before the version test, so an
		 * out-of-range value is dropped whole and the local version does not advance either. With
		 * range 0..100, a source at version 5 with use 101 leaves this parameter unchanged; use
		 * 100 at version 5 goes on to updateFrom.
		 */
		public void updateFromIfInRange(IntParameter source, int minValue, int maxValue)
		{
			if (source != null && source.use >= minValue && source.use <= maxValue) {
				updateFrom(source);
			}
		}

		@Override
		public String toString() { return super.toString() + " / " + use; }
	}

	public static class BooleanParameter extends Parameter
	{
		public boolean use = false;

		public BooleanParameter(int version, boolean show, boolean use)
		{
			super(version, show);
			this.use = use;
		}

		public BooleanParameter(BooleanParameter source)
		{
			super(source);
			if (source != null) {
				this.use = source.use;
			}
		}

		/**
		 * Same strictly-newer-version rule as the integer form, with no range check since a
		 * boolean has only two values.
		 */
		public void updateFrom(BooleanParameter source)
		{
			if (source != null && source.version > this.version) {
				this.version = source.version;
				this.show = source.show;
				this.use = source.use;
			}
		}

		@Override
		public String toString() { return super.toString() + " / " + use; }
	}

	public static class StringParameter extends Parameter
	{
		public String use = null;

		public StringParameter(int version, boolean show, String use)
		{
			super(version, show);
			this.use = use;
		}

		public StringParameter(StringParameter source)
		{
			super(source);
			if (source != null) {
				this.use = source.use;
			}
		}

		/**
		 * The use reference is taken as it stands, so a newer version carrying a null use replaces
		 * a non-null local value.
		 */
		public void updateFrom(StringParameter source)
		{
			if (source != null && source.version > this.version) {
				this.version = source.version;
				this.show = source.show;
				this.use = source.use;
			}
		}

		@Override
		public String toString() { return super.toString() + " / " + use; }
	}

	/**
	 * Identity, server and token fields are overwritten by copyWithVersionCompare without any
	 * version check.
	 */
	public String username = null;
	public String password = null;
	public String firstname = null;
	public String lastname = null;
	public String department = null;
	public String customer =null;
	public int userId = 0;
	public int departmentId = 0;
	public int customerId = 0;
	public int userToken = 0;
	public String serverName = null;
	public String serverNameB = null;
	public int serverPort = 0;
	public String serverUrl = null;
	public String listUrl = null;
	public String configUrl = null;
	public String customTileUrl = null;
	public String mapViewUrl = null;
	public String certificate = null;
	public String certBundle = null;
	public int protocolVersion = 0;
	public int configUpdaterVersion = 0;
	public String[] messageTemplates = null;
	public int adhocIdleBargeTimeout = 0;
	public int adhocIdleAlertTimeout = 0;
	public int globalToken = 0;

	/**
	 * Lengths 29 and 7 are fixed; copyWithVersionCompare copies exactly these counts, so a source
	 * array shorter than that makes System.arraycopy throw.
	 */
	public boolean[] featureKeys = new boolean[29];
	public int[] featureKeyInts = new int[7];

	public static class ProvisionInfo
	{
		public String configUrl = null;
		public String deviceToken = null;
	}
	/**
	 * Not touched by copyWithVersionCompare, so a merge keeps whatever this instance already
	 * holds.
	 */
	public ProvisionInfo provisionInfo = null;

	public static class OauthConfig
	{
		public String oauthUrl = null;
		public String accessUrl = null;
		public String configUrl = null;
	};
	/**
	 * Stays null until set; a merge copies the three URLs into a fresh object only when the source
	 * has one, and otherwise keeps the local one.
	 */
	public OauthConfig oauthConfig = null;
	/**
	 * Copied from the source on every merge, including a null value.
	 */
	public String encoding = "iso-latin-1";

	/**
	 * Field initializers run before the constructor body, so the assignments there leave the same
	 * use values the initializers already set.
	 */
	public static final class EmergencyCall
	{
		public EmergencyCall()
		{
			groupId.use = 0;
			holdTimeStart.use = 3000;
			holdTimeCancel.use = 3000;
			initiateCall.use = true;
		}

		public IntParameter groupId = new IntParameter(0, false, 0);
		public IntParameter holdTimeStart = new IntParameter(0, false, 3000);
		public IntParameter holdTimeCancel = new IntParameter(0, false, 3000);
		public BooleanParameter initiateCall = new BooleanParameter(0, false, true);
	}
	/**
	 * Null means no emergency-call settings; a merge clears this field whenever the source's field
	 * is null.
	 */
	public EmergencyCall emergencyCall = null;

	/**
	 * Not versioned: a merge copies each value that lies in range, so ToS values from 0 to 255 and
	 * a jitter buffer from 40 to 10000 are taken regardless of any version.
	 */
	public static final class QosInfo
	{
		public QosInfo()
		{
			signalingToS = 0;
			voiceToS = 0;
			jitterBufferDuration = Configuration.JITTER_BUFFER_MILLISECONDS_DEFAULT;
		}

		public int signalingToS = 0;
		public int voiceToS = 0;
		public int jitterBufferDuration = Configuration.JITTER_BUFFER_MILLISECONDS_DEFAULT;
	}
	public QosInfo qosInfo = null;

	/**
	 * A merge replaces this array only when the source's array is non-null.
	 */
	public CallTimers[] callTimers = null;

	public String platformUserTunables = null;

	/**
	 * Every top-level setting starts at version 0, so any source version of 1 or more can replace
	 * it during a merge.
	 */
	public BooleanParameter startCallWithSpeaker = new BooleanParameter(0, true, true);

	public IntParameter defaultCalleeType = new IntParameter(0, true, 0);
	public IntParameter defaultCalleeId = new IntParameter(0, true, 0);
	public IntParameter allowedScreenOrientations = new IntParameter(0, true, 1);

	public BooleanParameter enableSurveillanceCall = new BooleanParameter(0, true, false);
	public IntParameter surveillanceCallBrightness = new IntParameter(0, true, 50);

	public StringParameter requestToTalkTarget = new StringParameter(0, false, "");
	public BooleanParameter blockPttStartWhenInBackground = new BooleanParameter(0, true, false);
	public IntParameter idlePingTimeout = new IntParameter(0, true, 120);
	public IntParameter satellitePrimingTimeout = new IntParameter(0, true, 3);

	public BooleanParameter showAppOnPtt = new BooleanParameter(0, true, true);
	public BooleanParameter startOnPowerUp = new BooleanParameter(0, false, true);
	public BooleanParameter foregroundAppOnFlip = new BooleanParameter(0, true, true);
	public BooleanParameter closeOnFlip = new BooleanParameter(0, true, false);

	public BooleanParameter bluetoothAlwaysOn = new BooleanParameter(0, true, false);
	public BooleanParameter disableSoftPtt = new BooleanParameter(0, true, false);
	public BooleanParameter lockSplitScreenSlider = new BooleanParameter(0, true, true); ///< Lock split screen slider

	public BooleanParameter allowBluetooth = new BooleanParameter(0, true, false);
	public IntParameter alertCallRingTime = new IntParameter(0, true, 30);
	public BooleanParameter missedCallEndlessAlert = new BooleanParameter(0, true, false);
	public IntParameter callPriority = new IntParameter(0, true, 2);
	public BooleanParameter foregroundAppOnIncomingCall = new BooleanParameter(0, true, true);
	public BooleanParameter activateDndInSilentMode = new BooleanParameter(0, true, false);
	public BooleanParameter activateDndInVibrateMode = new BooleanParameter(0, true, false);

	public IntParameter dwellTimer = new IntParameter(0, true, 0);

	public BooleanParameter enablePushToReady = new BooleanParameter(0, true, false);

	public IntParameter displayName = new IntParameter(0, false, 0); ///< DISPLAY_NAME_USERNAME (0), DISPLAY_NAME_FIRST_SPACE_LAST (1), DISPLAY_NAME_LAST_COMMA_FIRST (2), DISPLAY_NAME_LAST_ONLY (3), DISPLAY_NAME_FIRST_ONLY (4)
	public StringParameter appSwitcher = new StringParameter(0, false, "");

	// Sounds & Haptics
	public static final class SoundProfile
	{
		/**
		 * All parameter fields start null and the no-argument constructor assigns none of them.
		 * They must be filled, as the Configuration constructor does, before updateFrom runs,
		 * because updateFrom calls methods on each of them.
		 */
		public boolean show;
		public IntParameter callVolume;
		public BooleanParameter ringOnIncomingCall;
		public BooleanParameter vibrateOnIncomingCall;
		public IntParameter toneGain;
		public BooleanParameter playGrantTone;
		public BooleanParameter vibrateOnGrant;
		public BooleanParameter playTakenTone;
		public BooleanParameter playIdleTone;
		public BooleanParameter playDenyTone;
		public BooleanParameter playRevokeTone;
		public BooleanParameter playCallLostTone;
		public BooleanParameter playBusyBonk;
		public IntParameter headsetType; ///< HEADSET_TYPE_TOGGLE (0), HEADSET_TYPE_TWO_PULSE (1), HEADSET_TYPE_DELAY (2), HEADSET_TYPE_BLUETOOTH_SPP (3), HEADSET_TYPE_BLUETOOTH_LE (4), HEADSET_TYPE_NONE (5)
		public BooleanParameter wakeLock;
		public IntParameter coloredElement;
		public BooleanParameter flashVisualElement;
		public BooleanParameter blinkLed;
		public BooleanParameter blankScreen;
		public IntParameter volumeBoost;
		public IntParameter ringGain;
		public BooleanParameter playChannelSounds;
		public BooleanParameter playReadyTone;
		public IntParameter micSource;
		public BooleanParameter playInterruptTone;

		/**
		 * Copies show unconditionally, then merges each parameter by version. Integer parameters
		 * are range-checked: volumes and gains 0..100, volume boost 0..120, headset type 0..5,
		 * colored element 0..2, mic source any non-negative value. For example, a source toneGain
		 * at version 1 with use 150 is rejected and the local 100 stays. The source must be
		 * non-null, since its fields are read directly.
		 */
		public void updateFrom(SoundProfile source)
		{
			show = source.show;
			callVolume.updateFromIfInRange(source.callVolume, 0, 100);
			ringOnIncomingCall.updateFrom(source.ringOnIncomingCall);
			vibrateOnIncomingCall.updateFrom(source.vibrateOnIncomingCall);
			toneGain.updateFromIfInRange(source.toneGain, 0, 100);
			playGrantTone.updateFrom(source.playGrantTone);
			vibrateOnGrant.updateFrom(source.vibrateOnGrant);
			playTakenTone.updateFrom(source.playTakenTone);
			playIdleTone.updateFrom(source.playIdleTone);
			playDenyTone.updateFrom(source.playDenyTone);
			playRevokeTone.updateFrom(source.playRevokeTone);
			playCallLostTone.updateFrom(source.playCallLostTone);
			playBusyBonk.updateFrom(source.playBusyBonk);
			headsetType.updateFromIfInRange(source.headsetType, HEADSET_TYPE_TOGGLE, HEADSET_TYPE_NONE);
			wakeLock.updateFrom(source.wakeLock);
			coloredElement.updateFromIfInRange(source.coloredElement, EMERGENCY_CALL_VISUAL_ELEMENT_NONE, EMERGENCY_CALL_VISUAL_ELEMENT_BACKGROUND);
			flashVisualElement.updateFrom(source.flashVisualElement);
			blinkLed.updateFrom(source.blinkLed);
			blankScreen.updateFrom(source.blankScreen);
			volumeBoost.updateFromIfInRange(source.volumeBoost, 0, 120);
			ringGain.updateFromIfInRange(source.ringGain, 0, 100);
			playChannelSounds.updateFrom(source.playChannelSounds);
			playReadyTone.updateFrom(source.playReadyTone);
			micSource.updateFromIfInRange(source.micSource, 0, Integer.MAX_VALUE);
			playInterruptTone.updateFrom(source.playInterruptTone);
		}

		@Override
		public String toString()
		{
			// One "name: value" line per field, each parameter printed through its own toString as
			// version / show / use.
			return "Show: " + show +
				"\ncallVolume: " + callVolume +
				"\nringOnIncomingCall: " + ringOnIncomingCall +
				"\nvibrateOnIncomingCall: " + vibrateOnIncomingCall +
				"\ntoneGain: " + toneGain +
				"\nplayGrantTone: " + playGrantTone +
				"\nvibrateOnGrant: " + vibrateOnGrant +
				"\nplayTakenTone: " + playTakenTone +
				"\nplayIdleTone: " + playIdleTone +
				"\nplayDenyTone: " + playDenyTone +
				"\nplayRevokeTone: " + playRevokeTone +
				"\nplayCallLostTone: " + playCallLostTone +
				"\nplayBusyBonk: " + playBusyBonk +
				"\nheadsetType: " + headsetType +
				"\nwakeLock: " + wakeLock +
				"\ncoloredElement: " + coloredElement +
				"\nflashVisualElement: " + flashVisualElement +
				"\nblinkLed: " + blinkLed +
				"\nblankScreen: " + blankScreen +
				"\nvolumeBoost: " + volumeBoost +
				"\nringGain: " + ringGain +
				"\nplayChannelSounds: " + playChannelSounds +
				"\nplayReadyTone: " + playReadyTone +
				"\nmicSource: " + micSource +
				"\nplayInterruptTone: " + playInterruptTone + "\n";
		}

		public SoundProfile() {}

		/**
		 * Builds a new parameter object for every field through the copy constructors, so later
		 * updates on the copy do not change the source's parameters. A null field in the source
		 * becomes a parameter at version 0, show false, with a zero or false use (null for
		 * strings).
		 */
		public SoundProfile(SoundProfile source)
		{
			show = source.show;
			callVolume = new IntParameter(source.callVolume);
			ringOnIncomingCall = new BooleanParameter(source.ringOnIncomingCall);
			vibrateOnIncomingCall = new BooleanParameter(source.vibrateOnIncomingCall);
			toneGain = new IntParameter(source.toneGain);
			playGrantTone = new BooleanParameter(source.playGrantTone);
			vibrateOnGrant = new BooleanParameter(source.vibrateOnGrant);
			playTakenTone = new BooleanParameter(source.playTakenTone);
			playIdleTone = new BooleanParameter(source.playIdleTone);
			playDenyTone = new BooleanParameter(source.playDenyTone);
			playRevokeTone = new BooleanParameter(source.playRevokeTone);
			playCallLostTone = new BooleanParameter(source.playCallLostTone);
			playBusyBonk = new BooleanParameter(source.playBusyBonk);
			headsetType = new IntParameter(source.headsetType);
			wakeLock = new BooleanParameter(source.wakeLock);
			coloredElement = new IntParameter(source.coloredElement);
			flashVisualElement = new BooleanParameter(source.flashVisualElement);
			blinkLed = new BooleanParameter(source.blinkLed);
			blankScreen = new BooleanParameter(source.blankScreen);
			volumeBoost = new IntParameter(source.volumeBoost);
			ringGain = new IntParameter(source.ringGain);
			playChannelSounds = new BooleanParameter(source.playChannelSounds);
			playReadyTone = new BooleanParameter(source.playReadyTone);
			micSource = new IntParameter(source.micSource);
			playInterruptTone = new BooleanParameter(source.playInterruptTone);
		}
	}

	/**
	 * Each profile is fully populated by the constructor below before any merge can reach it.
	 */
	public SoundProfile defaultSoundProfile = new SoundProfile();
	public SoundProfile headsetSoundProfile = new SoundProfile();
	public SoundProfile emergencyInitiatorSoundProfile = new SoundProfile();
	public SoundProfile emergencyReceiverSoundProfile = new SoundProfile();

	public Configuration()
	{
		// default feature key values
		featureKeys[0] = true;
		// Indices that are never assigned (5, 6, 8, 15, 16, 20) keep Java's default of false, as
		// do the entries set explicitly to false.
		featureKeys[1] = true;
		featureKeys[2] = true;
		featureKeys[3] = true;
		featureKeys[4] = true;
		featureKeys[7] = true;
		featureKeys[9] = false;
		featureKeys[10] = false;
		featureKeys[11] = true;
		featureKeys[12] = true;
		featureKeys[13] = true;
		featureKeys[14] = true;
		featureKeys[17] = true;
		featureKeys[18] = true;
		featureKeys[19] = false;
		featureKeys[21] = false;
		featureKeys[22] = true;
		featureKeys[23] = false;
		featureKeys[24] = false;
		featureKeys[25] = false;
		featureKeys[26] = true;
		featureKeys[27] = true;
		featureKeys[28] = false;

		// Index 3 is never assigned and keeps its default of 0.
		featureKeyInts[0] = 5;
		featureKeyInts[1] = 255;
		featureKeyInts[2] = 10;
		featureKeyInts[4] = 0;
		featureKeyInts[5] = 31;
		featureKeyInts[6] = 0;

		// Every parameter here starts at version 0 except micSource, which starts at version 1. A
		// source micSource therefore needs version 2 or more to replace it.
		defaultSoundProfile.show = true;
		defaultSoundProfile.callVolume = new IntParameter(0, true, 25);
		defaultSoundProfile.ringOnIncomingCall = new BooleanParameter(0, true, false);
		defaultSoundProfile.vibrateOnIncomingCall = new BooleanParameter(0, true, false);
		defaultSoundProfile.toneGain = new IntParameter(0, true, 100);
		defaultSoundProfile.playGrantTone = new BooleanParameter(0, true, true);
		defaultSoundProfile.vibrateOnGrant = new BooleanParameter(0, true, false);
		defaultSoundProfile.playTakenTone = new BooleanParameter(0, true, false);
		defaultSoundProfile.playIdleTone = new BooleanParameter(0, true, false);
		defaultSoundProfile.playDenyTone = new BooleanParameter(0, true, true);
		defaultSoundProfile.playRevokeTone = new BooleanParameter(0, true, true);
		defaultSoundProfile.playCallLostTone = new BooleanParameter(0, true, true);
		defaultSoundProfile.playBusyBonk = new BooleanParameter(0, true, true);
		defaultSoundProfile.headsetType = new IntParameter(0, true, 5);
		defaultSoundProfile.wakeLock = new BooleanParameter(0, true, true);
		defaultSoundProfile.coloredElement = new IntParameter(0, false, 1);
		defaultSoundProfile.flashVisualElement = new BooleanParameter(0, false, true);
		defaultSoundProfile.blinkLed = new BooleanParameter(0, false, true);
		defaultSoundProfile.blankScreen = new BooleanParameter(0, false, false);
		defaultSoundProfile.volumeBoost = new IntParameter(0, true, 0);
		defaultSoundProfile.ringGain = new IntParameter(0, true, 100);
		defaultSoundProfile.playChannelSounds = new BooleanParameter(0, true, true);
		defaultSoundProfile.playReadyTone = new BooleanParameter(0, true, true);
		defaultSoundProfile.micSource = new IntParameter(1, false, 0);
		defaultSoundProfile.playInterruptTone = new BooleanParameter(0, true, true);

		// Same as the default profile except toneGain and ringGain, which start at 50 instead of
		// 100.
		headsetSoundProfile.show = true;
		headsetSoundProfile.callVolume = new IntParameter(0, true, 25);
		headsetSoundProfile.ringOnIncomingCall = new BooleanParameter(0, true, false);
		headsetSoundProfile.vibrateOnIncomingCall = new BooleanParameter(0, true, false);
		headsetSoundProfile.toneGain = new IntParameter(0, true, 50);
		headsetSoundProfile.playGrantTone = new BooleanParameter(0, true, true);
		headsetSoundProfile.vibrateOnGrant = new BooleanParameter(0, true, false);
		headsetSoundProfile.playTakenTone = new BooleanParameter(0, true, false);
		headsetSoundProfile.playIdleTone = new BooleanParameter(0, true, false);
		headsetSoundProfile.playDenyTone = new BooleanParameter(0, true, true);
		headsetSoundProfile.playRevokeTone = new BooleanParameter(0, true, true);
		headsetSoundProfile.playCallLostTone = new BooleanParameter(0, true, true);
		headsetSoundProfile.playBusyBonk = new BooleanParameter(0, true, true);
		headsetSoundProfile.headsetType = new IntParameter(0, true, 5);
		headsetSoundProfile.wakeLock = new BooleanParameter(0, true, true);
		headsetSoundProfile.coloredElement = new IntParameter(0, false, 1);
		headsetSoundProfile.flashVisualElement = new BooleanParameter(0, false, true);
		headsetSoundProfile.blinkLed = new BooleanParameter(0, false, true);
		headsetSoundProfile.blankScreen = new BooleanParameter(0, false, false);
		headsetSoundProfile.volumeBoost = new IntParameter(0, true, 0);
		headsetSoundProfile.ringGain = new IntParameter(0, true, 50);
		headsetSoundProfile.playChannelSounds = new BooleanParameter(0, true, true);
		headsetSoundProfile.playReadyTone = new BooleanParameter(0, true, true);
		headsetSoundProfile.micSource = new IntParameter(1, false, 0);
		headsetSoundProfile.playInterruptTone = new BooleanParameter(0, true, true);

		// Differs from the default profile only in ringOnIncomingCall, which starts true; the
		// receiver profile below uses the same values.
		emergencyInitiatorSoundProfile.show = true;
		emergencyInitiatorSoundProfile.callVolume = new IntParameter(0, true, 25);
		emergencyInitiatorSoundProfile.ringOnIncomingCall = new BooleanParameter(0, true, true);
		emergencyInitiatorSoundProfile.vibrateOnIncomingCall = new BooleanParameter(0, true, false);
		emergencyInitiatorSoundProfile.toneGain = new IntParameter(0, true, 100);
		emergencyInitiatorSoundProfile.playGrantTone = new BooleanParameter(0, true, true);
		emergencyInitiatorSoundProfile.vibrateOnGrant = new BooleanParameter(0, true, false);
		emergencyInitiatorSoundProfile.playTakenTone = new BooleanParameter(0, true, false);
		emergencyInitiatorSoundProfile.playIdleTone = new BooleanParameter(0, true, false);
		emergencyInitiatorSoundProfile.playDenyTone = new BooleanParameter(0, true, true);
		emergencyInitiatorSoundProfile.playRevokeTone = new BooleanParameter(0, true, true);
		emergencyInitiatorSoundProfile.playCallLostTone = new BooleanParameter(0, true, true);
		emergencyInitiatorSoundProfile.playBusyBonk = new BooleanParameter(0, true, true);
		emergencyInitiatorSoundProfile.headsetType = new IntParameter(0, true, 5);
		emergencyInitiatorSoundProfile.wakeLock = new BooleanParameter(0, true, true);
		emergencyInitiatorSoundProfile.coloredElement = new IntParameter(0, false, 1);
		emergencyInitiatorSoundProfile.flashVisualElement = new BooleanParameter(0, false, true);
		emergencyInitiatorSoundProfile.blinkLed = new BooleanParameter(0, false, true);
		emergencyInitiatorSoundProfile.blankScreen = new BooleanParameter(0, false, false);
		emergencyInitiatorSoundProfile.volumeBoost = new IntParameter(0, true, 0);
		emergencyInitiatorSoundProfile.ringGain = new IntParameter(0, true, 100);
		emergencyInitiatorSoundProfile.playChannelSounds = new BooleanParameter(0, true, true);
		emergencyInitiatorSoundProfile.playReadyTone = new BooleanParameter(0, true, true);
		emergencyInitiatorSoundProfile.micSource = new IntParameter(1, false, 0);
		emergencyInitiatorSoundProfile.playInterruptTone = new BooleanParameter(0, true, true);

		emergencyReceiverSoundProfile.show = true;
		emergencyReceiverSoundProfile.callVolume = new IntParameter(0, true, 25);
		emergencyReceiverSoundProfile.ringOnIncomingCall = new BooleanParameter(0, true, true);
		emergencyReceiverSoundProfile.vibrateOnIncomingCall = new BooleanParameter(0, true, false);
		emergencyReceiverSoundProfile.toneGain = new IntParameter(0, true, 100);
		emergencyReceiverSoundProfile.playGrantTone = new BooleanParameter(0, true, true);
		emergencyReceiverSoundProfile.vibrateOnGrant = new BooleanParameter(0, true, false);
		emergencyReceiverSoundProfile.playTakenTone = new BooleanParameter(0, true, false);
		emergencyReceiverSoundProfile.playIdleTone = new BooleanParameter(0, true, false);
		emergencyReceiverSoundProfile.playDenyTone = new BooleanParameter(0, true, true);
		emergencyReceiverSoundProfile.playRevokeTone = new BooleanParameter(0, true, true);
		emergencyReceiverSoundProfile.playCallLostTone = new BooleanParameter(0, true, true);
		emergencyReceiverSoundProfile.playBusyBonk = new BooleanParameter(0, true, true);
		emergencyReceiverSoundProfile.headsetType = new IntParameter(0, true, 5);
		emergencyReceiverSoundProfile.wakeLock = new BooleanParameter(0, true, true);
		emergencyReceiverSoundProfile.coloredElement = new IntParameter(0, false, 1);
		emergencyReceiverSoundProfile.flashVisualElement = new BooleanParameter(0, false, true);
		emergencyReceiverSoundProfile.blinkLed = new BooleanParameter(0, false, true);
		emergencyReceiverSoundProfile.blankScreen = new BooleanParameter(0, false, false);
		emergencyReceiverSoundProfile.volumeBoost = new IntParameter(0, true, 0);
		emergencyReceiverSoundProfile.ringGain = new IntParameter(0, true, 100);
		emergencyReceiverSoundProfile.playChannelSounds = new BooleanParameter(0, true, true);
		emergencyReceiverSoundProfile.playReadyTone = new BooleanParameter(0, true, true);
		emergencyReceiverSoundProfile.micSource = new IntParameter(1, false, 0);
		emergencyReceiverSoundProfile.playInterruptTone = new BooleanParameter(0, true, true);
	}

	/**
	 * Merges source into this instance. Plain fields are overwritten, arrays are copied, nested
	 * objects are created on demand, and versioned parameters go through updateFrom or
	 * updateFromIfInRange. The source must be non-null, and its four sound profiles must be fully
	 * populated for the final steps.
	 */
	public void copyWithVersionCompare(Configuration source)
	{
		encoding = source.encoding;
		username = source.username;
		userId = source.userId;
		password = source.password;
		firstname = source.firstname;
		lastname = source.lastname;
		departmentId = source.departmentId;
		department = source.department;
		customerId = source.customerId;
		customer = source.customer;
		userToken = source.userToken;
		serverName = source.serverName;
		serverNameB = source.serverNameB;
		serverPort = source.serverPort;
		serverUrl = source.serverUrl;
		// Only listUrl is kept when the source lacks it; the neighbouring URL fields are
		// overwritten even with null.
		if (source.listUrl != null)
			listUrl = source.listUrl;
		configUrl = source.configUrl;
		customTileUrl = source.customTileUrl;
		mapViewUrl = source.mapViewUrl;
		protocolVersion = source.protocolVersion;
		configUpdaterVersion = source.configUpdaterVersion;
		adhocIdleBargeTimeout = source.adhocIdleBargeTimeout;
		adhocIdleAlertTimeout = source.adhocIdleAlertTimeout;
		globalToken = source.globalToken;
		certificate = source.certificate;
		certBundle = source.certBundle;

		System.arraycopy(source.featureKeys, 0, featureKeys, 0, 29);
		System.arraycopy(source.featureKeyInts, 0, featureKeyInts, 0, 7);

		// A fresh object is built, so later changes to the source's oauthConfig do not reach this
		// one.
		if (source.oauthConfig != null) {
			oauthConfig = new OauthConfig();
			oauthConfig.oauthUrl = source.oauthConfig.oauthUrl;
			oauthConfig.accessUrl = source.oauthConfig.accessUrl;
			oauthConfig.configUrl = source.oauthConfig.configUrl;
		}

		showAppOnPtt.updateFrom(source.showAppOnPtt);
		startOnPowerUp.updateFrom(source.startOnPowerUp);
		foregroundAppOnFlip.updateFrom(source.foregroundAppOnFlip);
		closeOnFlip.updateFrom(source.closeOnFlip);
		startCallWithSpeaker.updateFrom(source.startCallWithSpeaker);
		allowBluetooth.updateFrom(source.allowBluetooth);
		activateDndInSilentMode.updateFrom(source.activateDndInSilentMode);
		activateDndInVibrateMode.updateFrom(source.activateDndInVibrateMode);
		// The lower bound of -1 lets -1 through along with every non-negative ring time.
		alertCallRingTime.updateFromIfInRange(source.alertCallRingTime, -1, Integer.MAX_VALUE);
		missedCallEndlessAlert.updateFrom(source.missedCallEndlessAlert);
		// Accepts only 0..3, the CALL_PRIORITY_NONE to CALL_PRIORITY_CURRENT range.
		callPriority.updateFromIfInRange(source.callPriority, Configuration.CALL_PRIORITY_NONE, Configuration.CALL_PRIORITY_CURRENT);
		foregroundAppOnIncomingCall.updateFrom(source.foregroundAppOnIncomingCall);
		enableSurveillanceCall.updateFrom(source.enableSurveillanceCall);
		surveillanceCallBrightness.updateFromIfInRange(source.surveillanceCallBrightness, 0, 100);
		disableSoftPtt.updateFrom(source.disableSoftPtt);
		// Accepts 0..4, the display name format values listed below.
		displayName.updateFromIfInRange(source.displayName, DISPLAY_NAME_USERNAME, DISPLAY_NAME_FIRST_ONLY);

		// Type and id are merged as a pair. Both are replaced when either source version is newer,
		// the type is 0 or 1, and the id is non-negative. For example, with local versions 1 and
		// 1, a source type at version 1 with use 1 and an id at version 2 with use 7 replaces
		// both, leaving type version 1 and id version 2.
		if (source.defaultCalleeType.version > defaultCalleeType.version || source.defaultCalleeId.version > defaultCalleeId.version) {
			if ((source.defaultCalleeType.use == 0 || source.defaultCalleeType.use == 1) && source.defaultCalleeId.use >= 0) {
				defaultCalleeType.show = source.defaultCalleeType.show;
				defaultCalleeType.use = source.defaultCalleeType.use;
				defaultCalleeType.version = source.defaultCalleeType.version;

				defaultCalleeId.show = source.defaultCalleeId.show;
				defaultCalleeId.use = source.defaultCalleeId.use;
				defaultCalleeId.version = source.defaultCalleeId.version;
			}
		}

		appSwitcher.updateFrom(source.appSwitcher);
		requestToTalkTarget.updateFrom(source.requestToTalkTarget);
		bluetoothAlwaysOn.updateFrom(source.bluetoothAlwaysOn);
		// The upper bound is 1 | 2 = 3, so 1, 2 and 3 are accepted and 0 is rejected.
		allowedScreenOrientations.updateFromIfInRange(source.allowedScreenOrientations, ALLOWED_SCREEN_ORIENTATION_PORTRAIT, ALLOWED_SCREEN_ORIENTATION_PORTRAIT | ALLOWED_SCREEN_ORIENTATION_LANDSCAPE);
		lockSplitScreenSlider.updateFrom(source.lockSplitScreenSlider);
		dwellTimer.updateFromIfInRange(source.dwellTimer, 0, Integer.MAX_VALUE);
		blockPttStartWhenInBackground.updateFrom(source.blockPttStartWhenInBackground);
		enablePushToReady.updateFrom(source.enablePushToReady);
		// These two timeouts have no range check, unlike the other integer settings.
		idlePingTimeout.updateFrom(source.idlePingTimeout);
		satellitePrimingTimeout.updateFrom(source.satellitePrimingTimeout);

		// A new array is allocated, but the String elements are shared with the source. A null
		// source array keeps the existing templates.
		if (source.messageTemplates != null) {
			int nb = source.messageTemplates.length;
			messageTemplates = new String[nb];
			System.arraycopy(source.messageTemplates, 0, messageTemplates, 0, nb);
		}

		// When needed, a new EmergencyCall is created with its version-0 defaults, so any source
		// parameter at version 1 or more can replace them, subject to the ranges: hold times
		// 0..10000 and group id non-negative.
		if (source.emergencyCall != null) {
			if (emergencyCall == null)
				emergencyCall = new EmergencyCall();

			emergencyCall.groupId.updateFromIfInRange(source.emergencyCall.groupId, 0, Integer.MAX_VALUE);
			emergencyCall.holdTimeStart.updateFromIfInRange(source.emergencyCall.holdTimeStart, 0, 10000);
			emergencyCall.holdTimeCancel.updateFromIfInRange(source.emergencyCall.holdTimeCancel, 0, 10000);
			emergencyCall.initiateCall.updateFrom(source.emergencyCall.initiateCall);
		} else {
			emergencyCall = null;
		}

		// Unlike emergencyCall, a null source qosInfo leaves the local qosInfo as it is.
		if (source.qosInfo != null) {
			if (qosInfo == null)
				qosInfo = new QosInfo();

			if (source.qosInfo.signalingToS >= 0 && source.qosInfo.signalingToS <= 255)
				qosInfo.signalingToS = source.qosInfo.signalingToS;
			if (source.qosInfo.voiceToS >= 0 && source.qosInfo.voiceToS <= 255)
				qosInfo.voiceToS = source.qosInfo.voiceToS;
			// The bounds 40 and 10000 match JITTER_BUFFER_MILLISECONDS_MIN and
			// JITTER_BUFFER_MILLISECONDS_MAX.
			if (source.qosInfo.jitterBufferDuration >= 40 && source.qosInfo.jitterBufferDuration <= 10000)
				qosInfo.jitterBufferDuration = source.qosInfo.jitterBufferDuration;
		}

		// System.arraycopy copies references, so the new array shares its CallTimers objects with
		// the source.
		if (source.callTimers != null) {
			int nb = source.callTimers.length;
			callTimers = new CallTimers[nb];
			System.arraycopy(source.callTimers, 0, callTimers, 0, nb);
		}

		platformUserTunables = source.platformUserTunables;

		// Each call needs the source profile and all its parameters to be non-null, which holds
		// for profiles built by this class's constructor.
		defaultSoundProfile.updateFrom(source.defaultSoundProfile);
		headsetSoundProfile.updateFrom(source.headsetSoundProfile);
		emergencyInitiatorSoundProfile.updateFrom(source.emergencyInitiatorSoundProfile);
		emergencyReceiverSoundProfile.updateFrom(source.emergencyReceiverSoundProfile);
	}

	/**
	 * Checks only username, serverName, serverPort and serverUrl; tokens and userId are not
	 * required.
	 */
	public boolean isValid()
	{
		return isValid(false, false);
	}

	public boolean isValid(boolean requireTokens)
	{
		return isValid(requireTokens, false);
	}

	/**
	 * The userId check returns early when requireUser is set. In the last clause, && binds tighter
	 * than ||, so tokens are checked only when requireTokens is true, and both must then be
	 * positive. For example, requireTokens true with globalToken 5 and userToken 0 gives false.
	 */
	public boolean isValid(boolean requireTokens, boolean requireUser)
	{
		if (requireUser && userId == 0)
			return false;

		return username != null && username.length() != 0 &&
		       serverName != null && serverName.length() != 0 &&
		       serverPort != 0 &&
		       serverUrl != null && serverUrl.length() != 0 &&
		       (!requireTokens || globalToken > 0 && userToken > 0);
	}

	/**
	 * CALL_PRIORITY_NONE and CALL_PRIORITY_CURRENT are the inclusive bounds used when merging
	 * callPriority.
	 */
	public static final int CALL_PRIORITY_NONE = 0;
	public static final int CALL_PRIORITY_PTT = 1;
	public static final int CALL_PRIORITY_VOICE = 2;
	public static final int CALL_PRIORITY_CURRENT = 3;

	public static final int JITTER_BUFFER_MILLISECONDS_MIN = 40;
	/**
	 * Used as the initial jitterBufferDuration in QosInfo.
	 */
	public static final int JITTER_BUFFER_MILLISECONDS_DEFAULT = 320;
	public static final int JITTER_BUFFER_MILLISECONDS_MAX = 10000;

	// display name format values
	public static final int DISPLAY_NAME_USERNAME = 0;
	public static final int DISPLAY_NAME_FIRST_SPACE_LAST = 1;
	public static final int DISPLAY_NAME_LAST_COMMA_FIRST = 2;
	public static final int DISPLAY_NAME_LAST_ONLY = 3;
	public static final int DISPLAY_NAME_FIRST_ONLY = 4;

	// headset key types
	public static final int HEADSET_TYPE_TOGGLE = 0;
	public static final int HEADSET_TYPE_TWO_PULSE = 1;
	/**
	 * Still inside the 0..5 range that SoundProfile.updateFrom accepts for headsetType, so a
	 * merged value of 2 is taken.
	 */
	@Deprecated(since = "pre 3.0")
	public static final int HEADSET_TYPE_DELAY = 2;
	public static final int HEADSET_TYPE_BLUETOOTH_SPP = 3;
	public static final int HEADSET_TYPE_BLUETOOTH_LE = 4;
	public static final int HEADSET_TYPE_NONE = 5;

	/**
	 * Equals the initial use value of dwellTimer.
	 */
	public static final int DWELL_TIMER_DEFAULT = 0;

	// emergency call visual element setting values
	public static final int EMERGENCY_CALL_VISUAL_ELEMENT_NONE = 0;
	/**
	 * The first and last values here are the inclusive bounds used when merging coloredElement.
	 */
	public static final int EMERGENCY_CALL_VISUAL_ELEMENT_STATUS_BAR = 1;
	public static final int EMERGENCY_CALL_VISUAL_ELEMENT_BACKGROUND = 2;

	//permitted screen orientation values
	public static final int ALLOWED_SCREEN_ORIENTATION_PORTRAIT = 1;
	/**
	 * The two values combine as bit flags, so 3 allows both orientations; the merge range tops out
	 * at that value.
	 */
	public static final int ALLOWED_SCREEN_ORIENTATION_LANDSCAPE = 2;
}
