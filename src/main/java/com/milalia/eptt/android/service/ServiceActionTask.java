/*
 * Runs one service action against a CoreServiceManager, chosen by the integer id given at
 * construction, and run() dispatches on that id. Id 3 is the asynchronous start-up. It builds
 * logging, preferences, audio, network, key store, core client and PTT state machine objects into
 * fields of the shared manager and links them to each other. It then posts id 7 to the manager's
 * main handler, which registers the phone-state, ringer-mode and connectivity receivers. The other
 * ids read and change that same manager state: recents creation (0), location update (1 and any
 * unknown id), recording player (2), flip closed and open (4 and 5), and notification status (6).
 * Ids 2, 4, 5, 6 and 7 read fields that only id 3 assigns, so start-up must complete first.
 */
package com.milalia.eptt.android.service;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import app.callmanager.CoreManager;
import app.recents.RecentCallsManager;
import app.security.SignatureException;
import app.keystore.KeyStoreHelper;
import app.messagedb.DbKeyGuard;
import app.messagedb.EcDsaKeyStore;
import app.messagedb.LogcatObserver;
import app.messagedb.TimerScheduler;
import app.talnedor.bridge.ListenerRegistry;
import app.support.SystemEventReceiver;
import app.voice.HeadsetKeyHandler;
import app.voice.LogHelper;
import app.voice.AudioController;
import com.milalia.eptt.android.common.ListenerReceiver;
import com.milalia.eptt.android.common.audio.RemoteControlReceiver;
import com.milalia.eptt.android.common.sonim.SonimSpccManager;
import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.SiyataSD7;
import com.milalia.eptt.android.common.tunable.platforms.Sonim;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.common.PlatformInfo;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.RealJsonParser;
import permissions.PermissionUtils;
import util.InjectionHelper;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.security.KeyStore;
import java.util.Locale;

final public class ServiceActionTask implements Runnable
{
    /**
     * Selects the branch in run(): 0 recents, 1 location, 2 recording player, 3 start-up, 4 flip
     * closed, 5 flip open, 6 notification status, 7 phone-state receivers; any other value goes to
     * the default branch, which updates the location.
     */
    public final int actionId;
    /**
     * Manager whose fields every branch reads or assigns; start-up fills them in, and the later
     * actions depend on those objects existing.
     */
    public final CoreServiceManager service;

    public ServiceActionTask(CoreServiceManager service, int actionId)
    {
        this.actionId = actionId;
        this.service = service;
    }

    /**
     * Dispatches once on actionId; the start-up branch ends by throwing SignatureException
     * explicitly when no voice-privacy key is ready.
     */
    @Override
    public final void run()
    {
        switch (this.actionId)
        {
            // Start-up. Success leaves through the break after coreStarted is set. Every other
            // path (key load and key generation both failing, or no key store) drops through to
            // the wipe and the throw at the end of this block, so control never falls into case 1.
            case 3:
            {
                CoreServiceManager manager = this.service;
                TimerScheduler.logInfo("ESCMan", "init async");
                Context context = manager.context;
                String debugPath;
                // Resolves the app's private files directory as the debug directory while holding
                // the TimerScheduler class lock; a null context or a null getFilesDir() leaves
                // debugPath null, and that null is passed to Debugger.create unchanged.
                synchronized (TimerScheduler.class)
                {
                    File root;
                    if (context == null)
                    {
                        TimerScheduler.logWarning("RU", "Fail getRootDirectory: null");
                        root = null;
                    } else
                    {
                        root = context.getFilesDir();
                        if (root == null)
                        {
                            TimerScheduler.logWarning("RU", "Fail getRootDirectory: root: dir=null");
                        }
                    }

                    if (root != null)
                    {
                        debugPath = root.toString();
                        TimerScheduler.logInfo("RU", "getDebugDirectoryName:" + debugPath);
                    } else
                    {
                        debugPath = null;
                    }
                }

                // Stores the hardKeyboardHidden value from the current resources Configuration as
                // the initial suspension state.
                this.service.suspensionState = this.service.context.getResources().getConfiguration().hardKeyboardHidden;
                this.service.powerManager = (PowerManager) this.service.context.getSystemService("power");
                // The timer is created before AlarmReceiver receives it and before HeadsetManager
                // and CoreManager are built, and both of those take this same instance.
                this.service.timer = new TimerScheduler(this.service.context);
                AlarmReceiver.setUtil(this.service.timer);
                Debugger.create(debugPath, new LogcatObserver());
                // Filter 31 is 0x1F, so the LOG FILTER line below prints 0x1F: Integer.toHexString
                // gives "1f" and toUpperCase raises it.
                DebugLog.setFilter(31);
                this.service.recentCallsCache = new ListenerRegistry(this.service);
                DebugLog.event("START VERSION=%s.%s EVENT_LOG_VERSION=%d", new Object[]{ListenerRegistry.getVersionName(this.service.context, false), ListenerRegistry.getVersionCode(this.service.context, false), 6});
                Debugger.w("ESCMan", "Starting Version " + ListenerRegistry.getVersionName(this.service.context, true));
                Debugger.w("ESCMan", "SDK Version : 3.5.1.2290");
                Debugger.w("ESCMan", "MANUFACTURER: " + Build.MANUFACTURER);
                Debugger.w("ESCMan", "MODEL       : " + Build.MODEL);
                Debugger.w("ESCMan", "FINGERPRINT : " + Build.FINGERPRINT);
                Debugger.w("ESCMan", "SERIAL      : " + this.service.getSerialNumber());
                Debugger.w("ESCMan", "PACKAGE     : " + this.service.context.getPackageName());
                Debugger.w("ESCMan", "TUNABLES    : " + PlatformTunablesHelper.tunables().getClass().toString());

                Debugger.w("ESCMan", "LOG FILTER  : 0x" + Integer.toHexString(DebugLog.getFilter()).toUpperCase(Locale.getDefault()));
                // Secret preferences are initialised before the managers below are built and
                // before the failure path edits KeyStoreHelper.secretPrefs.
                KeyStoreHelper.initSecretPrefs(this.service.context);
                this.service.serviceHandlerManager = new ServiceListenerAdapter(this.service);
                this.service.preferencesManager = new ServiceStateManager(this.service);
                this.service.presenceManager = new ListenerRegistry(13, this.service.preferencesManager);
                PlatformTunables pt = PlatformTunablesHelper.tunables();
                this.service.platformInfo = new PlatformInfo();
                this.service.platformInfo.platformId = 2147483644;
                this.service.platformInfo.locationOsDriven = InjectionHelper.getBoolean(this.service.context, "locationOsDriven");
                this.service.platformInfo.clientId = "36848406-9e11-4324-b813-895227b66bda";
                // Single-channel isolation is forced only for one tunables subclass, and
                // small-screen-with-keypad comes from a tunables field.
                this.service.platformInfo.forceSingleChanelIsolation = pt instanceof SiyataSD7;
                this.service.platformInfo.classicModeOnChannelScreen = pt.hasSmallScreenWithKeypad;
                // Either flag switches both fields together. For example, isolation true gives
                // forceGroupOrChannelMode 2 and maxCalls 1, while both flags false give 0 and 4.
                this.service.platformInfo.forceGroupOrChannelMode = (this.service.platformInfo.forceSingleChanelIsolation || this.service.platformInfo.classicModeOnChannelScreen) ? 2 : 0;
                this.service.platformInfo.maxCalls = (this.service.platformInfo.forceSingleChanelIsolation || this.service.platformInfo.classicModeOnChannelScreen) ? 1 : 4;
                this.service.callStateMonitor = new DeviceCapabilities(this.service.context, this.service);
                String debugInfo = this.service.getDebugInfo();
                Debugger.s("ESCMan", "getApkInfoAsString len: " + debugInfo.length());

                // Log the APK info in chunks of 2000 characters
                int maxLines = 2000;
                // Example: a 4500-character dump is logged as the substrings [0,2000), [2000,4000)
                // and [4000,4500). Math.min keeps the last end index within the length, and an
                // empty string logs nothing.
                for (int i = 0; i < debugInfo.length(); i += maxLines)
                {
                    Debugger.s("ESCMan", "\n" + debugInfo.substring(i, Math.min(i + maxLines, debugInfo.length())));
                }

                Debugger.w("ESCMan", "BuildConfig.DEBUG: " + false);
                // This extra manager is created only when the active tunables belong to one
                // specific platform subclass; otherwise the field is left unset here.
                if (PlatformTunablesHelper.tunables() instanceof Sonim)
                {
                    this.service.sonimManager = new SonimSpccManager(this.service.context);
                }

                // telephonyHelper must exist here, because its networkMonitor is passed to
                // CoreManager later in this block and action 7 works on it.
                this.service.logFileWriter = new DebugReportBuilder(this.service);
                this.service.telephonyHelper = new NetworkStateManager(this.service);
                Debugger.w("ESCMan", "IMEI        : " + this.service.getImei());

                this.service.jsonParser = new RealJsonParser();
                this.service.configStore = new ConfigHandler(this.service.context, this.service.jsonParser, this.service.preferencesManager);
                // Replaces the service reference on the newly built ConfigHandler with a new
                // adapter after construction.
                this.service.configStore.service = new ServiceListenerAdapter(this.service);
                this.service.headsetManager = new HeadsetManager(this.service.timer);
                this.service.coreListener = new DbKeyGuard(this.service.context);
                Debugger.i("ESCMan", "create voice: " + this.service.configStore.getConfig());
                if (this.service.preferencesManager != null)
                {
                    // Position matters: index 1 is the floor-deny tone and index 7 is the
                    // new-message tone, and both are replaced below when an injected value exists.
                    // The array is handed to AudioController in this order.
                    String[] tones = new String[]{"call-start.pcm", "floor-deny.pcm", "floor-taken.pcm", "floor-revoke.pcm", "floor-idle.pcm", "floor-grant.pcm", "call-lost.pcm", "new-msg.pcm", "busy-bonk.pcm", "klaxon.pcm", "bloop.pcm", "ready.pcm", "not-ready.pcm", "call-start-nb.pcm", "floor-deny-nb.pcm", "floor-taken-nb.pcm", "floor-revoke-nb.pcm", "floor-idle-nb.pcm", "floor-grant-nb.pcm", "klaxon-nb.pcm", "bloop-nb.pcm"};
                    // When readSetting returns null, the default file name stays at that index.
                    String floorDenyTone = InjectionHelper.readSetting(this.service.context, "floorDenyTone");
                    if (floorDenyTone != null)
                    {
                        tones[1] = floorDenyTone;
                    }

                    String newMessageTone = InjectionHelper.readSetting(this.service.context, "rxNewMessageTone");
                    if (newMessageTone != null)
                    {
                        tones[7] = newMessageTone;
                    }

                    // AudioController is only created inside this check. If preferencesManager were
                    // null, serviceStateManager would stay unset and the audio setup that follows
                    // would read a null.
                    this.service.serviceStateManager = new AudioController(this.service.context, tones, new ServiceHolder(this.service.preferencesManager), PlatformTunablesHelper.tunables(), this.service.eventLooper);
                    // Seeds setImplicitDnd with the ringer mode reported by the preferences
                    // manager's AudioManager.
                    this.service.preferencesManager.setImplicitDnd(this.service.preferencesManager.audioManager.getRingerMode());
                }

                // Built from serviceStateManager, the AudioController created in the block above;
                // flip actions 4 and 5 later reach the audio session through this object.
                this.service.callAudioManager = new AudioDeviceManager(this.service, this.service.serviceStateManager);
                HeadsetManager headsetManager = this.service.headsetManager;
                AudioController voiceAudio = this.service.serviceStateManager;
                Debugger.i("WHM", "register media button");
                // The static remote-control receiver and the controller's media button get the
                // same key handler, so wired-headset button events from either route reach
                // HeadsetManager's handler.
                RemoteControlReceiver.setWiredHeadsetProcessor(headsetManager.keyHandler);
                voiceAudio.mediaButton.keyHandler = headsetManager.keyHandler;
                Debugger.i("ESCMan", "using voice privacy");
                // Both libraries are loaded before EcDsaKeyStore is built and its
                // nativeVoicePrivacy configured. If either library is missing, System.loadLibrary
                // throws UnsatisfiedLinkError and start-up stops here.
                System.loadLibrary("crypto");
                System.loadLibrary("jnivp");
                this.service.debugManager = new EcDsaKeyStore(this.service.context);
                this.service.debugManager.nativeVoicePrivacy.setDebugFilter(31);
                if (this.service.debugManager != null)
                {
                    Debugger.i("ESCMan", "load vp key");

                    // keyReady stays false when loading throws, so an exception while reading is
                    // treated like a missing key and leads to a generation attempt.
                    boolean keyReady = false;
                    try
                    {
                        keyReady = this.service.debugManager.loadStoredKey();
                    } catch (Exception e)
                    {
                        Debugger.e("ESCMan", "Failed to load VP key: " + e.toString());
                    }

                    // If generation fails, by a false return or an exception, keyReady stays false
                    // and control moves to the wipe and the throw below.
                    if (!keyReady)
                    {
                        Debugger.i("ESCMan", "could not read key. try to make new one");

                        try
                        {
                            keyReady = this.service.debugManager.generateAndStoreKey();
                            if (!keyReady)
                            {
                                Debugger.e("ESCMan", "could not generate and save key");
                            }
                        } catch (Exception ill)
                        {
                            DebugLog.exception(ill);
                        }
                    }

                    if (keyReady)
                    {
                        // Success path. The event handler is created before CoreManager and
                        // attached as its serviceBridge right after construction.
                        this.service.coreEventHandler = new ServiceEventHandler(this.service);
                        this.service.coreClient = new CoreManager(this.service.coreListener, this.service.telephonyHelper.networkMonitor, this.service.timer, this.service.serviceStateManager, this.service.debugManager, this.service.jsonParser);
                        this.service.coreClient.serviceBridge = this.service.coreEventHandler;
                        this.service.coreClient.idleProcessor.enabled = true;
                        Debugger.w("ESCMan", "Core Version: 3.5.1.2290");
                        this.service.callManager = new EmergencyCallManager(this.service);
                        // EmergencyCallManager must exist before PttStateMachine, which takes it
                        // in its constructor. The links from callManager.eventSink and
                        // headsetManager.pttStateMachine back to the state machine are set only
                        // after that, which closes the cycle.
                        this.service.platformRegistry = new PttStateMachine(this.service.eventLooper, this.service.callManager, this.service.serviceStateManager);
                        this.service.platformRegistry.serviceHolder = new ServiceListenerAdapter(this.service);
                        this.service.callManager.eventSink = this.service.platformRegistry;
                        this.service.headsetManager.pttStateMachine = this.service.platformRegistry;
                        // These three managers each take the whole service and are built after the
                        // call manager and state machine are linked.
                        this.service.mediaSessionManager = new RockerSwitchManager(this.service);
                        this.service.appCompatManager = new ButtonReceiverManager(this.service);
                        this.service.coreClientManager = new ChannelSelectorManager(this.service);
                        // Phone-state setup (action 7) is posted to mainHandler rather than run
                        // here. It runs later on that handler's thread and first blocks in
                        // waitForInit on the AudioController created above.
                        this.service.mainHandler.post(new ServiceActionTask(this.service, 7));
                        Configuration config = this.service.configStore.getConfig();
                        // With no stored configuration, callAudioManager, the channel selector and
                        // the OAuth state are not updated at start-up.
                        if (config != null)
                        {
                            this.service.callAudioManager.applyConfiguration(config);
                            this.service.coreClientManager.onConfigOrGroupListChange();
                            this.service.updateOauthState(config);
                        }

                        // BLE support is built unless the injected boolean ignoreBle is true; each
                        // of the three callback slots receives a separate ServiceListenerAdapter.
                        if (!InjectionHelper.getBoolean(this.service.context, "ignoreBle"))
                        {
                            this.service.bleButtonManager = new RxBleChatManager(this.service, new ServiceListenerAdapter(this.service), new ServiceListenerAdapter(this.service), new ServiceListenerAdapter(this.service), this.service.preferencesManager);
                        }

                        this.service.preferencesManager.initServiceStates();
                        this.service.platformInfo.make = Build.MANUFACTURER;
                        this.service.platformInfo.model = Build.MODEL;
                        this.service.platformInfo.os = "Android";
                        this.service.platformInfo.osVer = Build.VERSION.RELEASE;
                        // Brand falls back in order: getBrandName(), then getApplicationName(),
                        // and "Unknown" only when serviceResources is null. Example: resources
                        // with no brand name give the application name, and if that is also null,
                        // brand stays null.
                        String brand = this.service.serviceResources != null ? this.service.serviceResources.getBrandName() : null;
                        if (brand == null)
                        {
                            brand = this.service.serviceResources != null ? this.service.serviceResources.getApplicationName() : "Unknown";
                        }

                        this.service.platformInfo.brand = brand;
                        // The version code is narrowed with an int cast to fit softwareVersion.
                        this.service.platformInfo.softwareVersion = (int) ListenerRegistry.getVersionCode(this.service.context, false);
                        Configuration currentConfig = this.service.configStore.getConfig();
                        // The permission request is skipped when there is no configuration or no
                        // chatService.
                        if (currentConfig != null && this.service.chatService != null)
                        {
                            boolean[] featureKeys = currentConfig.featureKeys;
                            // The first flag is set by any of feature keys 27, 26 or 1, and the
                            // second by key 27 alone. For example, only key 26 set gives (true,
                            // false); the request uses code 9.
                            this.service.chatService.requestPermissions(PermissionUtils.getDangerousPermissions(this.service.context, featureKeys[27] || featureKeys[26] || featureKeys[1], featureKeys[27]), 9);
                        }

                        // coreStarted becomes true only here, after every start-up object exists;
                        // the failure path below never sets it.
                        this.service.coreStarted = true;
                        break;
                    }

                    // No usable key: wipe the local secrets
                    if (!PlatformTunablesHelper.tunables().disableLocalEncryption)
                    {
                        // The wipe runs only when local encryption is not disabled. Secret
                        // preferences are cleared first, then the keystore alias and the named
                        // stored keys are removed. Failures while clearing or deleting the alias
                        // are logged and skipped, and the exception below is still thrown
                        // afterwards.
                        Debugger.w("KSH", "destroy");
                        try
                        {
                            SharedPreferences.Editor editor = KeyStoreHelper.secretPrefs.edit();
                            editor.clear();
                            editor.apply();
                        } catch (Exception e)
                        {
                            Debugger.w("KSH", "Fail destroy: deleteEntry: " + e.getMessage(), e);
                        }

                        if (!PlatformTunablesHelper.tunables().disableLocalEncryption)
                        {
                            Debugger.w("KSH", "destroy");
                            try
                            {
                                // The Android keystore must be loaded with a null parameter before
                                // deleteEntry can be used on it.
                                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                keyStore.load(null);
                                keyStore.deleteEntry("EPTT_KSH_ALIAS");
                            } catch (Exception e)
                            {
                                Debugger.w("KSH", "Fail destroy: deleteEntry: " + e.getMessage(), e);
                            }

                            // Removes the five named stored entries after the keystore alias is
                            // gone.
                            KeyStoreHelper.removeKey("config_key_json");
                            KeyStoreHelper.removeKey("config_key_json_provision");
                            KeyStoreHelper.removeKey("dbkey");
                            KeyStoreHelper.removeKey("MESSAGES_KEY");
                            KeyStoreHelper.removeKey("RECENTS_KEY");
                        }
                    }
                } else
                {
                    Debugger.i("ESCMan", "no vp");
                }

                // Reached after the wipe or when no key store exists. The exception leaves run(),
                // so coreStarted stays false and the action 7 task is never posted.
                Debugger.e("ESCMan", "Failed to load/generate ECDSA key. Die");
                throw new SignatureException("Failed to generate key pair");
            }
            // Action 1 and the default branch both only call updateLocation.
            case 1:
                this.service.updateLocation();
                break;
            // Flip open: the earpiece is allowed again, and if a call is active, setupAudio
            // re-routes with its second argument true. The flip-closed branch passes false
            // instead.
            case 5:
            {
                AudioDeviceManager audioManager = this.service.callAudioManager;
                audioManager.earpieceAllowed = true;
                audioManager.audioSession.flipOpen = true;
                if (audioManager.audioSession.isInCall())
                {
                    audioManager.audioSession.setupAudio(true, true);
                }
                break;
            }
            // Flip closed mirrors action 5 with false values, then also turns away alerting calls.
            case 4:
            {
                AudioDeviceManager audioManager = this.service.callAudioManager;
                audioManager.earpieceAllowed = false;
                audioManager.audioSession.flipOpen = false;
                if (audioManager.audioSession.isInCall())
                {
                    audioManager.audioSession.setupAudio(true, false);
                }

                EmergencyCallManager callManager = this.service.callManager;
                // Holding the list's monitor keeps the size check and the indexed reads consistent
                // with any other code that synchronizes on activeCalls.
                synchronized (callManager.activeCalls)
                {
                    if (callManager.activeCalls.size() > 0)
                    {
                        Debugger.i("ESCCallMan", "flip closed. send notification to active calls");
                        callManager.notifyFlipClosed();
                        for (int i = 0; i < callManager.activeCalls.size(); i++)
                        {
                            EmergencyCall call = (EmergencyCall) callManager.activeCalls.get(i);
                            // Only calls in state 1 that are unanswered and not in mode 3 are
                            // rejected, with code 15; null entries are skipped and other calls
                            // continue.
                            if (call != null && call.getState() == 1 && !call.isAnswered() && call.getMode() != 3)
                            {
                                Debugger.i("ESCCallMan", "flip closed. reject alert call");
                                call.reject(15);
                            }
                        }
                    }
                }
                break;
            }
            // Creates or tears down the call recording player to match the configuration, then
            // points the core client at the player's store. This needs configStore and coreClient
            // from start-up, and creating a player also needs a RecentCallsManager from action 0.
            case 2:
            {
                Configuration fc = this.service.configStore.getConfig();
                CoreServiceManager manager = this.service;
                // Feature int 6 is the recording level, feature key 13 enables recents
                int fkRecording = fc != null ? fc.featureKeyInts[6] : -1;
                // A null configuration gives fkRecording -1 and fkRecents false, which blocks
                // creation and tears down any existing player.
                boolean fkRecents = fc != null && fc.featureKeys[13];
                String ac = this.service.getActivationCode();
                Debugger.i("ESCMan", "createPlaybackManager manager=" + (manager.configManager == null ? "null" : "set") + ", fkRecording=" + fkRecording + ", fkRecents=" + fkRecents + ", ac=" + DebugLog.beSensitive(ac));
                // A player is created only when none exists and every condition holds, for example
                // fkRecording 2, recents on, an activation code and a recents manager. An existing
                // player is torn down when any of the first three conditions fails; a missing
                // recents manager alone does not tear it down.
                if (manager.configManager == null)
                {
                    if (fkRecording > 0 && fkRecents && ac != null && manager.recentCallsManager != null)
                    {
                        manager.configManager = new CallRecordingPlayer(manager.context, manager.serviceStateManager, manager.debugManager, manager.recentCallsManager, ac, fkRecording, manager.eventLooper);
                    }
                } else if (fkRecording <= 0 || !fkRecents || ac == null)
                {
                    // The player is told to quit recording before the reference is dropped.
                    manager.configManager.quitRecording();
                    manager.configManager = null;
                }

                // locationFix mirrors the player's talkBurstStore, or is null when no player
                // exists.
                manager.coreClient.locationFix = manager.configManager != null ? manager.configManager.talkBurstStore : null;
                // The status listener is set when it is being cleared (null), or when the core
                // client's own configuration has feature int 6 above 0. A non-null store is not
                // installed when that configuration is absent or its feature int 6 is 0 or below.
                if (manager.coreClient.locationFix == null || manager.coreClient.configuration != null && manager.coreClient.configuration.featureKeyInts[6] > 0)
                {
                    manager.coreClient.callManager.setStatusListener(manager.coreClient.locationFix);
                }
                break;
            }
            // Creates the recents manager once, and only when feature key 13 is set; later runs
            // with a manager already present do nothing.
            case 0:
            {
                CoreServiceManager manager = this.service;
                Configuration config = manager.getConfiguration();
                if (manager.recentCallsManager == null)
                {
                    if (config != null && config.featureKeys[13])
                    {
                        boolean newGen = false;
                        // If no legacy key can be migrated, a random UUID becomes the recents
                        // password, and newGen tells RecentCallsManager that the password was just
                        // generated.
                        if (!KeyStoreHelper.migrateLegacyKey("RECENTS_KEY"))
                        {
                            Debugger.i("KSH", "generatePassword");
                            String generated = java.util.UUID.randomUUID().toString();
                            KeyStoreHelper.storeKey(generated, "RECENTS_KEY");
                            newGen = true;
                        }

                        // The password and the activation code must both be present. Otherwise
                        // only an error is logged and the manager stays null, so a later action 0
                        // tries again.
                        String bob = KeyStoreHelper.getStoredKey("RECENTS_KEY");
                        String activationCode = manager.getActivationCode();
                        if (bob != null && activationCode != null)
                        {
                            // The activation code is upper-cased with the default locale before it
                            // is passed on.
                            activationCode = activationCode.toUpperCase(Locale.getDefault());
                            PlatformTunables pt = PlatformTunablesHelper.tunables();
                            manager.recentCallsManager = new RecentCallsManager(manager, activationCode, bob, newGen, pt);
                        } else
                        {
                            Debugger.e("ESCMan", "error getting recents db password");
                        }

                        // The password is logged only as set or null, never its value.
                        Debugger.i("ESCMan", "createRecentsManager: rm=" + manager.recentCallsManager + ", bob=" + (bob == null ? "null" : "set"));
                    }
                }
                break;
            }
            // Recomputes the notification status and pushes it, with the duty mode, to the chat
            // service's notifier; when chatService is null it only logs a warning.
            case 6:
                if (this.service.chatService != null)
                {
                    boolean lowerLayerUp;
                    // lowerLayerUp is false without a telephonyHelper, and true when the network
                    // monitor reports connected. Otherwise it is decided from the Wi-Fi state.
                    if (this.service.telephonyHelper == null)
                    {
                        lowerLayerUp = false;
                    } else if (this.service.telephonyHelper.networkMonitor != null && this.service.telephonyHelper.networkMonitor.updateConnected(false))
                    {
                        lowerLayerUp = true;
                    } else
                    {
                        WifiManager wm = (WifiManager) this.service.telephonyHelper.appContext.getApplicationContext().getSystemService("wifi");
                        // True when there is no WifiManager, Wi-Fi is off, connection info is
                        // null, or the connection has a network id other than -1. Only enabled
                        // Wi-Fi whose connection info reports network id -1 gives false.
                        boolean useWifi = wm == null || !wm.isWifiEnabled() || wm.getConnectionInfo() == null || wm.getConnectionInfo().getNetworkId() != -1;
                        if (useWifi)
                        {
                            lowerLayerUp = true;
                        } else
                        {
                            lowerLayerUp = false;
                        }
                    }

                    StringBuilder builder = new StringBuilder("Update Notification: serverError: ");
                    LogHelper.appendBools(builder, this.service.serverError, ", lowerLayerUp: ", lowerLayerUp, ", errorBits: 0x");
                    TimerScheduler.logInfo("ESCMan", builder.append(Integer.toHexString(this.service.errorBits)).append(", display: ").append(this.service.serviceFailed).toString());
                    this.service.notificationStatus = ESChatServiceNotification.Status.NORMAL;
                    // ERROR takes precedence and needs serviceFailed plus at least one cause. For
                    // example, serviceFailed true with no server error, lower layer up and
                    // errorBits 0 falls through to the DND check.
                    if (this.service.serviceFailed && (this.service.serverError || !lowerLayerUp || this.service.errorBits > 0))
                    {
                        Debugger.i("ESCMan", "set error status icon");
                        this.service.notificationStatus = ESChatServiceNotification.Status.ERROR;
                    } else
                    {
                        boolean isUnavailable = false;
                        // A missing or invalid stored activation code is replaced by "UNKNOWN", so
                        // the key read becomes "serviceStates.UNKNOWN".
                        String activationCode = this.service.preferencesManager.prefs.getString("activationCode", null);
                        activationCode = Helpers.isStringValidActivationCode(activationCode) ? activationCode : "UNKNOWN";
                        if (activationCode != null)
                        {
                            String key = "serviceStates." + activationCode;
                            // A default of -1 marks an absent entry; only a stored entry is
                            // decoded, after the code and key are read again.
                            if (this.service.preferencesManager.prefs.getInt(key, -1) != -1)
                            {
                                String storedCode = this.service.preferencesManager.prefs.getString("activationCode", null);
                                String currentCode = Helpers.isStringValidActivationCode(storedCode) ? storedCode : "UNKNOWN";
                                key = "serviceStates." + currentCode;
                                int state = this.service.preferencesManager.prefs.getInt(key, 0);
                                // Bit 0 of the stored state marks the service unavailable. For
                                // example, a stored 3 gives 3 & 1 = 1, while a stored 2 gives 0.
                                isUnavailable = (state & 1) == 1;
                            }
                        }

                        // DND applies for an unavailable state or silent == 1, unless the call
                        // manager reports an active emergency; when there is no call manager, DND
                        // applies.
                        if (isUnavailable || this.service.preferencesManager.serviceStates.silent == 1)
                        {
                            if (this.service.callManager == null || !this.service.callManager.isEmergencyActive())
                            {
                                Debugger.i("ESCMan", "set dnd status icon");
                                this.service.notificationStatus = ESChatServiceNotification.Status.DND;
                            }
                        }
                    }

                    // With a null notifier the status is still stored in notificationStatus but is
                    // not pushed.
                    ServiceCallback notifier = this.service.chatService.serviceNotifier;
                    if (notifier != null)
                    {
                        notifier.statusUpdate(this.service.notificationStatus, this.service.preferencesManager.serviceStates.dutyMode);
                    }
                } else
                {
                    TimerScheduler.logWarning("ESCMan", "coreService null in updateNotificationMessage");
                }
                break;
            // Phone-state setup posted by start-up. waitForInit blocks until the AudioController
            // is ready, then receivers and telephony listeners are attached to the
            // NetworkStateManager.
            case 7:
            {
                this.service.serviceStateManager.waitForInit();
                NetworkStateManager snm = this.service.telephonyHelper;
                Context c = snm.appContext;
                snm.initialized = true;
                Debugger.i("SNM", "attempt to load generic phone state receivers");
                // Both optional reflected receivers share this one listener.
                ListenerRegistry phoneStateListener = new ListenerRegistry(16, snm);

                String genericReceiver;
                try
                {
                    // An optional receiver class is named by an injected setting and created
                    // through its public no-argument constructor. Any exception (unknown class,
                    // wrong type, registration error) is swallowed, so setup continues without
                    // that receiver.
                    genericReceiver = InjectionHelper.readSetting(c, "genericPhoneStateReceiver");
                    if (genericReceiver != null)
                    {
                        snm.audioRoute = (ListenerReceiver) Class.forName(genericReceiver).getConstructor().newInstance();
                        // Flag 2 is ContextCompat.RECEIVER_EXPORTED, and the reflected receiver
                        // supplies its own IntentFilter.
                        ContextCompat.registerReceiver(c, snm.audioRoute, snm.audioRoute.getIntentFilter(), 2);
                        snm.audioRoute.setListener(phoneStateListener);
                        Debugger.i("SNM", "registered generic phone state receiver: " + genericReceiver);
                    }
                } catch (Exception ignored)
                {

                }

                try
                {
                    genericReceiver = InjectionHelper.readSetting(c, "genericPhoneStateReceiver2");
                    if (genericReceiver != null)
                    {
                        snm.pendingAudioRoute = (ListenerReceiver) Class.forName(genericReceiver).getConstructor().newInstance();
                        ContextCompat.registerReceiver(c, snm.pendingAudioRoute, snm.pendingAudioRoute.getIntentFilter(), 2);
                        snm.pendingAudioRoute.setListener(phoneStateListener);
                        Debugger.i("SNM", "registered generic phone state receiver2: " + genericReceiver);
                    }
                } catch (Exception ignored)
                {

                }

                // The TelephonyManager is fetched only if it is not already set.
                if (snm.telephonyManager == null)
                {
                    snm.telephonyManager = (TelephonyManager) c.getSystemService("phone");
                }

                // Above API level R the callback-based registration is used. If it fails,
                // READ_PHONE_STATE is requested with code 1 through the chat service when one is
                // present. Older releases use the broadcast-and-listen path instead.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
                {
                    boolean registered = snm.registerTelephonyCallback();
                    if (!registered)
                    {
                        String[] permissions = new String[]{"android.permission.READ_PHONE_STATE"};
                        ESChatService cs = snm.serviceHost.chatService;
                        if (cs != null)
                        {
                            cs.requestPermissions(permissions, 1);
                        }
                    }
                } else
                {
                    // lastCallState starts at -1, outside the 0 to 2 call-state values
                    // TelephonyManager reports. The receiver is registered with flag 4,
                    // ContextCompat.RECEIVER_NOT_EXPORTED, and the same listener object is also
                    // passed to TelephonyManager.listen.
                    snm.stateHandler = new PhoneStateReceiver();
                    snm.stateHandler.lastCallState = -1;
                    ContextCompat.registerReceiver(c, snm.stateHandler, new IntentFilter("android.intent.action.PHONE_STATE"), 4);
                    PhoneStateListener2 psl = new PhoneStateListener2(snm);
                    snm.stateHandler.setListener(psl);
                    // The event mask for listen is 448 below Android P, and 524736 from P on,
                    // which is 448 plus the single bit 524288.
                    int events = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? 524736 : 448;

                    snm.telephonyManager.listen(psl, events);
                }

                // Ringer-mode change broadcasts reach a NetworkStateMonitor through the
                // SystemEventReceiver's target field.
                snm.telephonyListener = new SystemEventReceiver();
                ContextCompat.registerReceiver(c, snm.telephonyListener, new IntentFilter("android.media.RINGER_MODE_CHANGED"), 2);
                NetworkStateMonitor sl = new NetworkStateMonitor(snm);
                snm.telephonyListener.target = sl;
                // Starting values: no type or subtype known (-1), assumed connected, and no
                // addresses.
                snm.lastCallState = new NetworkChangeReceiver();
                snm.lastCallState.lastType = -1;
                snm.lastCallState.lastSubtype = -1;
                snm.lastCallState.connected = true;
                snm.lastCallState.mobileAddress = null;
                snm.lastCallState.wifiAddress = null;
                ContextCompat.registerReceiver(c, snm.lastCallState, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), 2);
                NetworkStateMonitor networkListener = new NetworkStateMonitor(snm);
                snm.lastCallState.listener = networkListener;
                // With the starting values set above, neither call fires, because connected is
                // true and the type is -1. They fire only if the receiver has already changed
                // these fields by this point.
                if (!snm.lastCallState.connected)
                {
                    networkListener.networkDown();
                } else if (snm.lastCallState.lastType >= 0 && snm.lastCallState.lastSubtype >= 0)
                {
                    networkListener.networkChange(snm.lastCallState.lastType, snm.lastCallState.lastSubtype);
                }
                break;
            }
            default:
                this.service.updateLocation();
                break;
        }
    }
}
