/*
 * Acts as the central hub of the push-to-talk service. It holds the service's collaborators as
 * public fields, such as the config store, core client, call manager, preferences, audio, button
 * and location managers, and drives the core's lifecycle through them. Starting goes through
 * startCore or startCoreWithActivationCode, which lead to register or a provisioning task on the
 * core client's event queue. Shutdown goes through signOut or destroyCore, which enqueue a stop
 * task and end in finishServiceShutdown. applyConfiguration pushes a loaded configuration into
 * logging, DND, headset buttons, duty mode, location and message purging. Many state changes end
 * in postStateUpdate, which posts the refresh to the main handler.
 */
package com.milalia.eptt.android.service;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Patterns;

import androidx.core.app.NotificationManagerCompat;

import com.android.internal.telephony.ITelephony;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.milalia.eptt.android.aosp.location.LocationUpdater;
import com.milalia.eptt.android.common.ContextualService;
import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.android.common.sonim.SonimSpccManager;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Kyocera;
import com.milalia.eptt.android.common.tunable.platforms.KyoceraDuraForcePro2;
import com.milalia.eptt.android.common.tunable.platforms.SiyataSD7;
import com.milalia.eptt.android.common.tunable.platforms.SiyataSD7P;
import com.milalia.eptt.android.common.tunable.platforms.Sonim;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP5S;
import com.milalia.eptt.android.common.ui.ServiceResourcesReal;
import com.milalia.eptt.android.googlemap.domain.LocationUseCase;
import com.milalia.eptt.android.gps.location.LocationUpdatesController;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.DndState;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.common.PlatformInfo;
import com.milalia.eptt.core.common.ServiceStates;
import com.milalia.eptt.core.common.SessionState;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.RealJsonParser;

import util.InjectionHelper;

import app.text.Intrinsics;
import app.callmanager.CallManagerTask;
import app.callmanager.CoreManager;
import app.callmanager.CoreStartTask;
import app.callmanager.DeviceStopTask;
import app.callmanager.DndTask;
import app.callmanager.ProvisionTask;
import app.callmanager.StartTask;
import app.keystore.KeyStoreHelper;
import app.recents.RecentCallsManager;
import permissions.PermissionUtils;
import app.talnedor.bridge.ListenerRegistry;
import app.imei.ImeiFetcher;
import app.ptt.PttUtilService;
import sonimapi.PttControl;
import app.spccutil.UtilService;
import utils.AppTag;
import app.messagedb.DbKeyGuard;
import app.messagedb.EcDsaKeyStore;
import app.messagedb.TimerScheduler;
import app.voice.AudioController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.Vector;
import java.util.regex.Pattern;

public final class CoreServiceManager {

    private static final String TAG = "ESCMan";

    /**
     * Application context used for system services, permission checks, injected settings and file
     * directories.
     */
    public Context context;
    public ButtonReceiverManager appCompatManager;

    /**
     * Runs the posted ServiceActionTask steps; finishServiceShutdown empties its whole queue,
     * which drops any pending posted step.
     */
    public Handler mainHandler;

    /**
     * May be null; every use checks it before sending broadcasts, cancelling notifications or
     * stopping the service.
     */
    public ESChatService chatService;
    public ChannelSelectorManager coreClientManager;
    public ListRequestDispatcher chatManager;
    public MediaSessionSetup contactsManager;
    public LocationUseCase googleMapManager;
    public ServiceListenerAdapter serviceHandlerManager;
    public NetworkStateManager telephonyHelper;
    /**
     * Source of the Configuration and ProvisionInfo; getConfig may return null, and callers branch
     * on that to decide whether to start, register or skip.
     */
    public ConfigHandler configStore;
    public DebugReportBuilder logFileWriter;
    public DeviceCapabilities callStateMonitor;
    public ServiceStateManager preferencesManager;
    public ESChatServiceNotification.Status notificationStatus;
    public PowerManager powerManager;
    /**
     * Created lazily by turnMainScreenOn and then reused; acquire and release both synchronize on
     * the lock object itself.
     */
    public PowerManager.WakeLock wakeLock;

    public EcDsaKeyStore debugManager;
    public LocationTracker realLocation;
    public ServiceResourcesReal serviceResources;

    public boolean locationSupported;

    public PttStateMachine platformRegistry;
    public RealJsonParser jsonParser;

    public DbKeyGuard coreListener;

    /**
     * Looper handed to each newly created location tracker in updateLocation.
     */
    public Looper eventLooper;
    public String debugTag;

    /**
     * Shared scheduler for delayed tasks such as the wake-lock and shutdown timeouts; it is also
     * given to location trackers and the message cache, and finishServiceShutdown cancels
     * everything on it.
     */
    public TimerScheduler timer;
    public ContactList contactList;
    public GroupList groupList;
    public GroupMemberList groupMemberList;
    public EmergencyCallManager callManager;
    public RxBleChatManager bleButtonManager;
    public ServiceEventHandler coreEventHandler;
    /**
     * Null before a start and after finishServiceShutdown; its eventQueue serializes the start,
     * provision, DND, stop and state tasks this class enqueues.
     */
    public CoreManager coreClient;
    public MessageCache messageManager;
    public RecentCallsManager recentCallsManager;
    public ListenerRegistry recentCallsCache;
    public ListenerRegistry listenerRegistry;
    public boolean dndEnabled;
    public boolean serverError;
    /**
     * Bit mask changed by updateErrorBits; destroyCore overwrites it with 4 outright instead of
     * merging.
     */
    public int errorBits;
    public boolean serviceFailed;
    /**
     * Set from destroyCore's die flag; finishServiceShutdown only tears the service down while
     * this is true, and then resets it.
     */
    public boolean coreGoingAway;
    public boolean isOauth;
    public String activationCodeCache;
    /**
     * Gate read by createMessageManager; no message cache is built while it is false.
     */
    public boolean allowed;
    public boolean registered;
    public int lastState;
    public AudioDeviceManager callAudioManager;
    public AudioController serviceStateManager;
    public SonimSpccManager sonimManager;
    public HeadsetManager headsetManager;
    /**
     * This class only ever sets it, whenever a Bluetooth button connect is skipped for missing
     * permissions.
     */
    public boolean genericButtonFailed;
    public PlatformInfo platformInfo;
    public RockerSwitchManager mediaSessionManager;
    public boolean active;
    public int mode;
    public boolean visible;
    public int suspensionState;
    public boolean coreStarted;
    public ListenerRegistry presenceManager;
    public CallRecordingPlayer configManager;

    // true when local encryption is disabled or the key store is usable
    public static boolean isKeyStoreReady() {
        // Either local encryption is off, or the encrypted key store has been set up.
        return PlatformTunablesHelper.tunables().disableLocalEncryption
                || KeyStoreHelper.secretPrefs != null;
    }

    /**
     * Sets up the key store off the calling thread, then runs onReady on the main thread.
     */
    public static void createKeyStoreAsync(Context context, Callback onReady) {
        new ServiceStartTask(context, onReady).execute("");
    }

    /**
     * Overrides the global log tag with the injected "appDebugTag" setting; when the setting is
     * absent the current tag stays as it is.
     */
    public static void applyDebugTag(Context context) {
        String tag = InjectionHelper.readSetting(context, "appDebugTag");
        if (tag != null) {
            AppTag.name = tag;
        }
    }

    /**
     * Starts the classic generic Bluetooth button on a connected headset's address when the
     * configured headset type is 3, and stops it otherwise. Nothing happens without a generic
     * button or a configuration. Missing permissions set genericButtonFailed and leave the button
     * as it is.
     */
    public final void connectBluetoothButton() {
        ButtonReceiverManager appCompat = appCompatManager;
        ContextualService genericButton = appCompat != null
                ? appCompat.genericButton
                : null;

        Configuration config = configStore.getConfig();
        if (genericButton != null && config != null) {

            // The && binds tighter than ||, so this reads: no connect permission, or above API 30
            // with no BLUETOOTH_SCAN. Below API 31, the scan permission is never required.
            if (!PermissionUtils.canUseBluetoothConnect(context)
                    || Build.VERSION.SDK_INT > Build.VERSION_CODES.R && !PermissionUtils.isPermissionGranted(
                    context, Manifest.permission.BLUETOOTH_SCAN)) {
                Debugger.w(TAG, "Skip doGenericBluetoothButtonConnect: permissions");
                genericButtonFailed = true;
                return;
            }

            Debugger.i(TAG, "doBluetoothButtonConnect headsetType=" +
                    config.headsetSoundProfile.headsetType.use + ", genericBluetoothButton=" + genericButton);
            if (config.headsetSoundProfile.headsetType.use == 3) {
                AudioDeviceManager audio = callAudioManager;
                String btAddress;
                // Each successful lookup leaves this labeled block with btAddress set. Falling
                // through to the end sets it to null, so btAddress is definitely assigned when the
                // block exits.
                search:
                {
                    // prefer the audio output devices, then fall back to the headset profile
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // From API 28, the audio output devices are tried first. The first SCO or
                        // A2DP device wins, but entries that report the placeholder address
                        // 00:00:00:00:00:00 are skipped.
                        AudioDeviceInfo[] devices = audio.audioSession.audioManager
                                .getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                        Debugger.i("ESCVoice", "Check " + (devices == null ? 0 : devices.length)
                                + " devices for Bluetooth address");
                        if (devices != null) {
                            for (AudioDeviceInfo info : devices) {
                                int type = info.getType();
                                Debugger.i("ESCVoice", "Check " + info.getProductName() + ", type=" + type);
                                if ((type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)
                                        && !"00:00:00:00:00:00".equals(info.getAddress())) {
                                    btAddress = info.getAddress();
                                    break search;
                                }
                            }
                        }
                    }
                    // This is the fallback: the connected devices of the headset profile proxy,
                    // where the first classic or dual-mode device supplies the address.
                    CoreServiceManager owner = audio.runtime;
                    if (audio.headset != null) {
                        if (owner != null && PermissionUtils.canUseBluetoothConnect(owner.context)) {
                            List<BluetoothDevice> connectedDevices = audio.headset.getConnectedDevices();
                            Debugger.i("ESCVoice", "Check "
                                    + (connectedDevices == null ? 0 : connectedDevices.size())
                                    + " devices for Bluetooth address");
                            if (connectedDevices != null) {
                                for (BluetoothDevice device : connectedDevices) {
                                    int type = device.getType();
                                    Debugger.i("ESCVoice", "Check " + device.getName() + ", type=" + type);
                                    if (type == BluetoothDevice.DEVICE_TYPE_CLASSIC
                                            || type == BluetoothDevice.DEVICE_TYPE_DUAL) {
                                        btAddress = device.getAddress();
                                        break search;
                                    }
                                }
                            }
                        } else {
                            Debugger.w("ESCVoice",
                                    "Skip: Check devices for Bluetooth address: no BLUETOOTH_CONNECT permission");
                        }
                    } else if (audio.bluetoothAdapter != null) {
                        Debugger.i("ESCVoice", "bluetoothHeadset is null. Try to get it.");
                        audio.bluetoothAdapter.getProfileProxy(owner.context, audio, BluetoothProfile.HEADSET);
                    } else {
                        Debugger.e("ESCVoice", "bluetooth adapter is null. give up.");
                    }
                    btAddress = null;
                }
                if (btAddress != null) {
                    Debugger.i(TAG, "Bluetooth address=" + btAddress);
                    genericButton.start(btAddress);
                    return;
                }
            }
            // This point is reached for every headset type other than 3, and for type 3 when no
            // address was found.
            genericButton.stop();
        }
    }

    /**
     * Handles only headset type 4 with a non-empty preferred button address. It returns early when
     * the last known LE device already has that address and is connected or connecting, and
     * otherwise scans. Unlike the classic path, it never stops anything.
     */
    public final void connectBluetoothLeButton() {
        Configuration config = configStore.getConfig();

        if (config != null && bleButtonManager != null) {
            if (!PermissionUtils.canUseBluetoothConnect(context)) {
                Debugger.w(TAG, "Skip doGenericBluetoothLeButtonConnect: no BLUETOOTH_CONNECT permission");
                genericButtonFailed = true;
                return;
            }

            Debugger.i(TAG, "doGenericBluetoothLeButtonConnect headsetType="
                    + config.headsetSoundProfile.headsetType.use);

            if (config.headsetSoundProfile.headsetType.use == 4) {
                String preferredButton = bleButtonManager.getPreferredButton();

                RxBleDevice bleDevice = bleButtonManager.lastDevice;
                if (preferredButton != null && preferredButton.length() > 0) {
                    Debugger.s(TAG, "Preferred bluetooth LE button address=" + preferredButton);
                    if (bleDevice != null && bleDevice.getMacAddress().equals(preferredButton) &&
                            (bleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED ||
                                    bleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTING)
                    ) {
                        Debugger.i(TAG, "Preferred address matches already device " + bleDevice.getName() + " " +
                                bleDevice.getConnectionState().name());
                        return;
                    }

                    Debugger.i(TAG, "scan for preferred");
                    // The scan duration is 10000 ms, so a device that is out of range ends the
                    // attempt after ten seconds.
                    bleButtonManager.scan(10000L, true);
                }
            }
        }
    }

    /**
     * The configuration is applied before any start task is queued. With both a config and
     * provision info, a full StartTask is enqueued. With provision info only, a CoreStartTask is
     * enqueued. With neither, nothing is queued. A null queue or argument drops the task without
     * any log.
     */
    public final void register() {
        Debugger.i(TAG, "doRegister");
        applyConfiguration();

        telephonyHelper.updateNetworkType();

        if (configStore.getConfig() != null && configStore.getProvisionInfo() != null) {
            CoreManager client = coreClient;
            Configuration config = configStore.getConfig();
            PlatformInfo info = platformInfo;
            ServiceStates states = preferencesManager.serviceStates;
            Configuration.ProvisionInfo provisionInfo = configStore.getProvisionInfo();
            if (client.eventQueue != null && config != null && info != null && states != null
                    && provisionInfo != null) {
                client.eventQueue.enqueue(new StartTask(client, config, info, states, provisionInfo));
            }
        } else if (configStore.getProvisionInfo() != null) {
            CoreManager client = coreClient;
            Configuration.ProvisionInfo provisionInfo = configStore.getProvisionInfo();
            PlatformInfo info = platformInfo;
            ServiceStates states = preferencesManager.serviceStates;
            if (client.eventQueue != null && provisionInfo != null && info != null && states != null) {
                client.eventQueue.enqueue(new CoreStartTask(client, provisionInfo, info, states));
            }
        }
    }

    /**
     * A dim screen wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired, and
     * ON_AFTER_RELEASE keeps it lit briefly afterwards.
     */
    public final void turnMainScreenOn() {
        Debugger.i(TAG, "mainScreenTurnOn: " + (wakeLock != null ? wakeLock.isHeld() : null));
        if (wakeLock == null) {
            PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                wakeLock = pm.newWakeLock(
                    PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                    "eptt:CoreServiceWakeLock");
            }
        }

        if (wakeLock != null) {
            // Synchronizing on the lock keeps two concurrent callers from both passing the isHeld
            // check. While the lock is held, repeat calls do nothing.
            synchronized (wakeLock) {
                if (!wakeLock.isHeld()) {
                    // The acquire times out by itself after 1 s, and a TimerExpiryTask of kind 1
                    // is scheduled at 2 s, after that timeout.
                    wakeLock.acquire(1000L);
                    timer.schedule(new TimerExpiryTask(this, 1), 2000L);
                }
            }
        }
    }

    /**
     * Broadcasts SOS_PRESS, then arms emergencyRunnable with a hold time. During an active
     * emergency it uses holdTimeCancel. When an emergency call is configured or the first call is
     * active, it uses holdTimeStart. releaseEmergencyButton cancels the runnable, so it only runs
     * when the button stays down for the whole hold time.
     */
    public final void pressEmergencyButton() {
        if (chatService != null) {
            chatService.serviceHelper.send(null, "com.milalia.eptt.android.SOS_PRESS");
        }

        EmergencyCallManager calls = callManager;
        Debugger.i("ESCCallMan", "Emergency button press");
        boolean hasCalls;
        boolean firstCallActive;
        // Call count and first-call state are read together under the list's lock, so the index 0
        // access cannot race a removal.
        synchronized (calls.activeCalls) {
            hasCalls = calls.activeCalls.size() > 0;
            firstCallActive = hasCalls && ((EmergencyCall) calls.activeCalls.get(0)).isActive();
        }
        Configuration config = calls.app.getConfiguration();
        if (config != null && calls.isEmergencyActive()) {
            calls.resourceController.schedule(calls.emergencyRunnable, config.emergencyCall.holdTimeCancel.use);
        } else if (config != null && (calls.isEmergencyCallConfigured() || firstCallActive)) {
            calls.resourceController.schedule(calls.emergencyRunnable, config.emergencyCall.holdTimeStart.use);
        } else {
            Debugger.i("ESCCallMan", "Skip emergencyButtonPress: " + hasCalls);
        }
    }

    public final void releaseEmergencyButton() {
        if (chatService != null) {
            chatService.serviceHelper.send(null, "com.milalia.eptt.android.SOS_RELEASE");
        }

        EmergencyCallManager calls = callManager;
        Debugger.i("ESCCallMan", "cancel emergency timer");
        calls.resourceController.cancel(calls.emergencyRunnable);
    }

    /**
     * Builds a multi-line support report: app name, package, signing certificate SHA-1, files
     * directory, APK directories and metadata, permission states, device feature checks and both
     * preference dumps. Each section that fails logs or prints its error and the report goes on.
     */
    public final String getDebugInfo() {
        StringBuilder message = new StringBuilder();
        String appName = serviceResources != null ? serviceResources.getApplicationName() : "Unknown";
        message.append("\n").append(appName);

        String appPackage = context.getPackageName();
        message.append("Package: ").append(appPackage);

        // Any exception in the certificate chain leaves fingerprint null, and the report then
        // shows the text "null".
        String fingerprint = null;
        try {
            PackageInfo packageInfo = TimerScheduler.getPackageInfoFor(
                    context, CoreServiceManager.class, PackageManager.GET_SIGNATURES);

            byte[] cert = packageInfo != null && packageInfo.signatures != null &&
                    packageInfo.signatures.length > 0
                    ? packageInfo.signatures[0].toByteArray()
                    : null;
            ByteArrayInputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);
            // The digest covers the whole encoded certificate from the first signature, not only
            // its key. It is hex-encoded for the report.
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(c.getEncoded());
            fingerprint = Helpers.toHexString(publicKey);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        message.append("\nFingerprint SHA1: ").append(fingerprint);

        Context appContext = context;
        String debugDir = null;
        // Resolves the files directory under the TimerScheduler class lock. The report shows null
        // when the context or the directory is missing.
        synchronized (TimerScheduler.class) {
            File root;
            if (appContext == null) {
                TimerScheduler.logWarning("RU", "Fail getRootDirectory: null");
                root = null;
            } else {
                root = appContext.getFilesDir();
                if (root == null) {
                    TimerScheduler.logWarning("RU", "Fail getRootDirectory: root: dir=null");
                }
            }
            if (root != null) {
                debugDir = root.toString();
                TimerScheduler.logInfo("RU", "getDebugDirectoryName:" + debugDir);
            }
        }
        message.append("\nDebugDir: ").append(debugDir);

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            message.append("\nDataDir: ").append(info.dataDir);
            message.append("\nSourceDir: ").append(info.sourceDir);
            message.append("\n\nMetadata: ");
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) {
                    message.append("\n ").append(key).append(" = ").append(info.metaData.get(key));
                }
            }
        } catch (Exception e1) {
            Debugger.w(TAG, "Fail getApkInfoAsString: ApplicationInfo: " + e1);
        }

        // The permission section appears only with a running service, because describePermission
        // belongs to it. Entries are appended in this fixed order.
        if (chatService != null) {
            String str = "";

            str += chatService.describePermission(Manifest.permission.POST_NOTIFICATIONS);

            str += chatService.describePermission(Manifest.permission.RECORD_AUDIO);

            str += chatService.describePermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            str += chatService.describePermission(Manifest.permission.ACCESS_FINE_LOCATION);
            str += chatService.describePermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION);

            str += chatService.describePermission(Manifest.permission.READ_PHONE_STATE);
            str += chatService.describePermission(Manifest.permission.READ_PHONE_NUMBERS);
            str += chatService.describePermission(Manifest.permission.CALL_PHONE);
            str += chatService.describePermission(Manifest.permission.ANSWER_PHONE_CALLS);

            str += chatService.describePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            str += chatService.describePermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            str += chatService.describePermission(Manifest.permission.READ_MEDIA_IMAGES);
            str += chatService.describePermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);

            str += chatService.describePermission(Manifest.permission.BLUETOOTH);
            str += chatService.describePermission(Manifest.permission.BLUETOOTH_ADMIN);
            str += chatService.describePermission(Manifest.permission.BLUETOOTH_CONNECT);
            str += chatService.describePermission(Manifest.permission.BLUETOOTH_SCAN);

            str += chatService.describePermission(Manifest.permission.GET_ACCOUNTS);
            str += chatService.describePermission(Manifest.permission.READ_CONTACTS);
            str += chatService.describePermission(Manifest.permission.WRITE_CONTACTS);

            str += chatService.describePermission(Manifest.permission.MODIFY_AUDIO_SETTINGS);

            str += chatService.describePermission(Manifest.permission.VIBRATE);
            str += chatService.describePermission(Manifest.permission.WAKE_LOCK);
            str += chatService.describePermission(Manifest.permission.INTERNET);
            str += chatService.describePermission(Manifest.permission.ACCESS_NETWORK_STATE);
            str += chatService.describePermission(Manifest.permission.ACCESS_WIFI_STATE);
            str += chatService.describePermission(Manifest.permission.RECEIVE_BOOT_COMPLETED);
            str += chatService.describePermission(Manifest.permission.BROADCAST_STICKY);

            str += chatService.describePermission(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);

            str += chatService.describePermission(Manifest.permission.FOREGROUND_SERVICE);
            str += chatService.describePermission(Manifest.permission.FOREGROUND_SERVICE_MICROPHONE);
            str += chatService.describePermission(Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE);
            str += chatService.describePermission(Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC);
            str += chatService.describePermission(Manifest.permission.FOREGROUND_SERVICE_LOCATION);

            str += chatService.describePermission(Manifest.permission.TURN_SCREEN_ON);

            message.append("\n\nPermissions:").append(str);
        }

        // The second data-saver value compares getRestrictBackgroundStatus with 2, which is
        // ConnectivityManager's RESTRICT_BACKGROUND_STATUS_WHITELISTED. Exact alarms are reported
        // true up to API 30 without asking AlarmManager.
        DeviceCapabilities caps = callStateMonitor;
        int sdkInt = Build.VERSION.SDK_INT;
        Context capsContext = caps.context;
        StringBuilder features = new StringBuilder("\n\nAndroid App Features: api=").append(sdkInt)
                .append("\nisIgnoringBatteryOptimizations: ")
                .append(((PowerManager) capsContext.getSystemService(Context.POWER_SERVICE))
                        .isIgnoringBatteryOptimizations(capsContext.getPackageName()))
                .append("\nisDataSaver (disabled / whitelisted): ").append(caps.isConnectivityUsable()).append(" / ")
                .append(((ConnectivityManager) caps.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getRestrictBackgroundStatus() == 2)
                .append("\nareNotificationsEnabled: ")
                .append(NotificationManagerCompat.from(caps.context).areNotificationsEnabled())
                .append("\ncanDrawOverlays (enabled / checkable / skipOverlaysCheck): ")
                .append(caps.isSonimDevice || Settings.canDrawOverlays(caps.context)).append(" / ")
                .append(caps.canShowOverlay()).append(" / ").append(caps.isSonimDevice)
                .append("\ngetGpsState (normal / forBleScan / checkable / alwaysHideMap): ")
                .append(caps.isLocationAvailable(false, true)).append(" / ").append(caps.isLocationAvailable(true, true))
                .append(" / ").append(caps.isGpsEnabled(false, true)).append(" / ").append(caps.isVmDevice)
                .append("\ngetGpsState skipping checkLocationSupported (normal / forBleScan / checkable): ")
                .append(caps.isLocationAvailable(false, false)).append(" / ").append(caps.isLocationAvailable(true, false))
                .append(" / ").append(caps.isGpsEnabled(false, false))
                .append("\ncanScheduleExactAlarms: ")
                .append(sdkInt <= Build.VERSION_CODES.R
                        || ((AlarmManager) caps.context.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms())
                .append("\nisBluetooth (enabled / checkable): ");
        // The adapter may be null on devices without Bluetooth, and it then reports as disabled.
        BluetoothAdapter adapter = ((BluetoothManager) caps.context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        features.append(adapter != null && adapter.isEnabled()).append(" / ").append(caps.isBluetoothEnabled());
        message.append(features.toString());

        // Dumps the default shared preferences first, then the app's own preference file, which is
        // labelled with the current AppTag.name.
        message.append("\n\nUser SharedPreferences:" + ServiceStateManager.dumpPreferences(preferencesManager.defaultPrefs));
        message.append("\n\n" + AppTag.name + " SharedPreferences:"
                + ServiceStateManager.dumpPreferences(preferencesManager.prefs));

        message.append("\n");

        return message.toString();
    }

    /**
     * @param entry Either Contact or Group
     */
    public final void setDefaultCallee(com.milalia.eptt.core.common.List.Entry entry) {
        Debugger.s(TAG, "Set defaultCallee to " + (entry != null ? entry.getFullyQualifiedName() : "null"));

        ConfigHandler store = configStore;
        int calleeType = entry instanceof GroupList.Entry ? 1 : 0;
        int id = entry != null ? entry.id : -1;
        if (store.config != null) {
            Debugger.s("CH", "Set defaultCallee to " + (calleeType != 0 ? "group" : "user") + ", id=" + id);
            if (id <= 0) {
                store.config.defaultCalleeType.use = 0;
                store.config.defaultCalleeId.use = -1;
            } else {
                store.config.defaultCalleeType.use = calleeType;
                store.config.defaultCalleeId.use = id;
            }
            // The whole configuration is rewritten to "config.enc" as JSON under the
            // "config_key_json" key, so the new default callee persists.
            store.writeConfigFile("config.enc", store.jsonParser.getConfigurationParser().asJsonString(store.config),
                    "config_key_json");
        }
    }

    /**
     * When a group is blocked (state.state true) and featureKeys[23] is set, the group's active
     * call is ended with requestFloor(2), unless it is recording. The DND change then goes to the
     * core, and a CHANNEL_STATUS_RX broadcast reports the channel as enabled exactly when it is
     * not blocked.
     */
    public final void onDndChanged(DndState state) {
        Configuration config = getConfiguration();

        com.milalia.eptt.core.common.List.Entry entry = state.entry;
        if (entry instanceof GroupList.Entry && state.state && config != null && config.featureKeys[23]) {
            EmergencyCall call = callManager.findActiveCall(entry.id, false);
            if (call != null && !call.isRecording()) {
                Debugger.i(TAG, "End call on block, gid=" + state.entry.id);
                call.requestFloor(2);
            }
        }

        CoreManager client = coreClient;
        client.eventQueue.enqueue(new DndTask(client, state));

        if (chatService != null) {
            // state.entry is dereferenced here without a null check, so the broadcast needs a
            // non-null entry.
            int id = state.entry.id;
            boolean enabled = !state.state;
            Bundle bundle = new Bundle();
            bundle.putInt("com.milalia.eptt.android.CHANNEL_ID", id);
            bundle.putBoolean("com.milalia.eptt.android.ENABLED", enabled);
            chatService.serviceHelper.send(bundle, "com.milalia.eptt.android.CHANNEL_STATUS_RX");
        }
    }

    /**
     * The teardown order matters. The provision flag is cleared and calls are ended, then message
     * history, recents, channel sounds, stored files and the config are wiped as requested, and
     * only then does destroyCore run. deleteSounds also controls whether the configuration file is
     * deleted.
     */
    public final void signOut(boolean die, boolean deleteSounds, boolean deleteDbs) {
        Debugger.i(TAG, "signOut, die=" + die + ", deleteDbs=" + deleteDbs);

        Intrinsics.saveProvisionStatus(context, false);

        if (callManager != null) {
            callManager.cancelEmergencyCall(true);
            callManager.endAllCalls(4, true);
        }

        if (messageManager != null) {
            // wipe out the history, which requires stopping the timer and purging any memory caches
            messageManager.scheduler.cancel(messageManager.purgeTask);

            messageManager.textCache.evictAll();
            messageManager.imageCache.evictAll();
            messageManager.contextCache.evictAll();

            messageManager.database.deleteDatabase(deleteDbs);
        }

        if (deleteDbs) {
            RecentCallsManager recentCallsManager = this.recentCallsManager;
            if (recentCallsManager != null) {
                Debugger.i("ESCRM", "deleteAllRecentCalls");
                recentCallsManager.database.clearRecents();
                synchronized (recentCallsManager) {
                    // The cache is cleared under the manager's own lock, so readers that
                    // synchronize on it never see a stale list after clearRecents.
                    recentCallsManager.cache = null;
                }
            }
        }

        if (deleteSounds) {
            File[] files = context.getDir("channel-sounds", Context.MODE_PRIVATE).listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            if (coreListener != null) {
                coreListener.clearStoredFiles();
            }

            configStore.deleteConfig();
        }

        destroyCore(die, true);

        // After the core is destroyed, both debug filters return to 31 instead of the configured
        // featureKeyInts[5].
        debugManager.nativeVoicePrivacy.setDebugFilter(31);
        DebugLog.setFilter(31);
    }

    /**
     * Synchronized with startCoreWithActivationCode and isCoreRunning, so two starts cannot
     * interleave. The configured debug filter applies first and a logcat snapshot is stored. The
     * audio controller is then awaited before registering. Without provision info, only the PTT
     * key assignment for two platform tunables types runs: one from API 29, one from API 28.
     */
    public final synchronized void startCore() {
        Configuration config = configStore.getConfig();
        if (config != null) {
            DebugLog.setFilter(config.featureKeyInts[5]);
            debugManager.nativeVoicePrivacy.setDebugFilter(config.featureKeyInts[5]);
        }

        Debugger.i(TAG, "startCore");
        logFileWriter.storeLogcatFile("logcat-startcore.txt");

        if (serviceStateManager != null) {
            serviceStateManager.waitForInit();
        }

        if (configStore.getProvisionInfo() != null) {
            register();
        } else {
            if (appCompatManager != null
                    && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PlatformTunablesHelper.tunables() instanceof Kyocera
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && PlatformTunablesHelper.tunables() instanceof KyoceraDuraForcePro2))
            {
                KyoceraNewButtonReceiver.assignKeys(appCompatManager.context);
            }
        }
    }

    /**
     * An invalid code reports error 60 and returns before anything is stored. A valid code is
     * stored uppercased. With existing provision info the core simply registers. Otherwise a
     * ProvisionTask is queued with the injected provisionUrl and brandedDomain settings and the
     * uppercased code.
     */
    public final synchronized void startCoreWithActivationCode(String activationCode) {
        Debugger.i(TAG, "startCore with activationCode " + DebugLog.beSensitive(activationCode));

        if (!Helpers.isStringValidActivationCode(activationCode)) {
            coreEventHandler.reportError(60, "invalid activation code");
            return;
        }

        logFileWriter.storeLogcatFile("logcat-startcore.txt");

        if (serviceStateManager != null) {
            serviceStateManager.waitForInit();
        }

        // The result is unused; the call only makes sure the stored configuration is loaded before
        // provisioning.
        configStore.getConfig();

        ServiceStateManager prefs = preferencesManager;
        Debugger.i("SSSP", "setActivationCode");
        SharedPreferences.Editor editor = prefs.prefs.edit();
        if (activationCode == null) {
            editor.remove("activationCode");
        } else {
            // The code is validated again after uppercasing with the default locale. If that
            // fails, nothing is written and any earlier stored code stays.
            String upperCode = activationCode.toUpperCase(Locale.getDefault());
            if (Helpers.isStringValidActivationCode(upperCode)) {
                editor.putString("activationCode", upperCode);
            }
        }
        editor.apply();

        if (configStore.getProvisionInfo() != null) {
            register();
        } else {
            telephonyHelper.updateNetworkType();

            CoreManager client = coreClient;
            String provisionUrl = InjectionHelper.readSetting(context, "provisionUrl");
            String brandedDomain = InjectionHelper.readSetting(context, "brandedDomain");
            String code = activationCode.toUpperCase(Locale.getDefault());
            PlatformInfo info = platformInfo;
            ServiceStates states = preferencesManager.serviceStates;
            DebugLog.debug1(32, "CM: provisionActivate: ", code);
            if (client.eventQueue != null && info != null && states != null && code != null) {
                client.eventQueue.enqueue(new ProvisionTask(client, provisionUrl, brandedDomain, code, info, states));
            }
        }
    }

    /**
     * Drops the UI-facing managers and lists, and asks a started core to stop without waiting
     * (DeviceStopTask false). Unlike destroyCore, it ends no calls and does not stop the service.
     */
    public final void stopCore() {
        Debugger.i(TAG, "stopCore");

        chatManager = null;
        googleMapManager = null;
        contactsManager = null;
        messageManager = null;
        recentCallsManager = null;

        contactList = null;
        groupList = null;
        groupMemberList = null;

        if (coreClient != null && coreClient.hasStartupEvent()) {
            CoreManager client = coreClient;
            client.eventQueue.enqueue(new DeviceStopTask(client, false));
        }
    }

    /**
     * Releases only a held lock, so a second call, or a call after the 1 s acquire timeout, has no
     * effect.
     */
    public final void undoMainScreenTurnOn() {
        Debugger.i(TAG, "undoMainScreenTurnOn: " + (wakeLock != null ? wakeLock.isHeld() : null));

        if (wakeLock != null) {
            synchronized (wakeLock) {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }
    }

    /**
     * Callers on any thread may use it, because the refresh (ServiceActionTask kind 6) runs on the
     * main handler's thread.
     */
    public final void postStateUpdate() {
        mainHandler.post(new ServiceActionTask(this, 6));
    }

    /**
     * Does nothing until both a configuration and a core client exist. It then reapplies every
     * configuration-driven setting. The order ends with the config store's applyConfig, after the
     * button, DND and location state have been updated.
     */
    public final void applyConfiguration() {
        Configuration config = configStore.getConfig();
        if (config != null && coreClient != null) {
            DebugLog.setFilter(config.featureKeyInts[5]);
            debugManager.nativeVoicePrivacy.setDebugFilter(config.featureKeyInts[5]);

            if (messageManager != null) {
                messageManager.setParticipant(config.userId, config.username,
                        config.firstname, config.lastname, config.customer);
            }

            // Kinds 0 and 1 run in posting order on the main handler. When called on that
            // handler's thread, they run only after this method returns.
            mainHandler.post(new ServiceActionTask(this, 0));
            mainHandler.post(new ServiceActionTask(this, 1));

            // With featureKeys[18] and an audio controller, DND follows the ringer mode. Otherwise
            // any stored user DND and implicit DND are cleared by restoreDndState.
            if (config.featureKeys[18] && serviceStateManager != null) {
                preferencesManager.setImplicitDnd(preferencesManager.audioManager.getRingerMode());
            } else {
                restoreDndState();
            }

            // The headset type reaches the key handler before the buttons are reconnected; both
            // connect methods read the same type again from the configuration.
            int headsetType = config.headsetSoundProfile.headsetType.use;
            headsetManager.keyHandler.pressMode = headsetType;
            Debugger.i("WHP", "setHeadsetType=" + headsetType);

            connectBluetoothButton();
            connectBluetoothLeButton();

            // default duty mode and location to on when the user may not change them
            ServiceStateManager prefs = preferencesManager;
            Configuration prefsConfig = prefs.service.configStore.getConfig();
            ServiceStates states = prefs.serviceStates;
            // Duty mode is only forced from 0 to 1 when featureKeys[10] is off. Any other case
            // just posts a state refresh, because setDutyMode is skipped.
            if (prefsConfig != null && !prefsConfig.featureKeys[10] && states.dutyMode == 0) {
                prefs.setDutyMode(1);
            } else {
                prefs.service.postStateUpdate();
            }
            // Location is forced on only from state 0 with featureKeys[9] off. Both the service
            // state and the user's choice become 1, and a ServiceRefreshTask of kind 1 is posted.
            if (prefsConfig != null && !prefsConfig.featureKeys[9] && states.location == 0) {
                states.location = 1;
                prefs.userLocation = 1;
                prefs.handler.post(new ServiceRefreshTask(prefs, 1));
            }

            if (messageManager != null) {
                messageManager.purgeIfEnabled();
            }

            // For one platform's tunables, screen wakeup on the vendor PTT service follows
            // headsetSoundProfile.wakeLock. A RemoteException is swallowed so the rest of the
            // apply still runs.
            if (PlatformTunablesHelper.tunables() instanceof Sonim && sonimManager != null) {
                PttUtilService pttUtil = sonimManager.getPttUtil();
                if (pttUtil != null) {
                    boolean enableWakeup = config.headsetSoundProfile.wakeLock.use;

                    Debugger.i(TAG,
                            "(Sonim) " + (enableWakeup ? "Enable" : "Disable") + " screen wakeup");
                    try {
                        ((PttControl) pttUtil.service).setScreenWakeup(enableWakeup);
                    } catch (RemoteException e) {
                        // ignore
                    }
                }
            }

            mainHandler.post(new ServiceActionTask(this, 2));

            configStore.applyConfig(config);
        }
    }

    /**
     * Works only from API 28 and returns false below it. A suspended package ends all calls with
     * reason 14 and forces implicit DND (silent) to 1. If silent was already 1, no update is
     * pushed. An unsuspended package recomputes implicit DND from the ringer mode.
     */
    public final boolean processSuspensionState() {
        boolean suspended = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            suspended = context.getPackageManager().isPackageSuspended();
            Debugger.w(TAG, "processSuspensionState: suspended=" + suspended +
                    ", extras=" + context.getPackageManager().getSuspendedPackageAppExtras());
            if (suspended && callManager != null && callManager.hasActiveCalls()) {
                Debugger.w(TAG, "processSuspensionState: endAllCalls");
                callManager.endAllCalls(14, false);
            }

            ServiceStateManager prefs = preferencesManager;
            int oldImplicitDnd = prefs.serviceStates.silent;
            int newImplicitDnd = suspended ? 1 : 0;
            Debugger.w("SSSP", "setImplicitDnd: oldImplicitDnd=" + oldImplicitDnd + ", suspended=" + suspended);
            if (!suspended) {
                prefs.setImplicitDnd(prefs.audioManager.getRingerMode());
            } else if (oldImplicitDnd != newImplicitDnd) {
                prefs.serviceStates.silent = newImplicitDnd;
                prefs.service.updateCoreServiceStates();
            }
        }

        return suspended;
    }

    /**
     * The pending flag is cleared only after the write to "provision.enc" succeeds, so a failed
     * write is retried on the next call.
     */
    public final void saveProvisionConfigIfDirty() {
        ConfigHandler store = configStore;
        Debugger.i("CH", "saveProvisionConfigIfDirty=" + store.pending);
        if (store.pending) {
            Debugger.i("CH", "saveProvisionConfig");
            if (store.writeConfigFile("provision.enc",
                    store.jsonParser.getConfigurationParser().asJsonString(store.provisionInfo),
                    "config_key_json_provision")) {
                store.pending = false;
            }
        }
    }

    /**
     * Synchronized so that concurrent callers tear down only once: the first resets coreGoingAway,
     * and later callers fall into the else branch. Teardown marks the event handler and call
     * notifier released, stops location and audio, cancels timers, drops the core and lists, and
     * stops the service. Without the flag, it only rechecks network status and returns false.
     */
    public final synchronized boolean finishServiceShutdown() {
        if (coreGoingAway) {
            Debugger.w(TAG, "EPTT core service going away o=" + coreEventHandler + " cm=" + callManager);
            if (coreEventHandler != null) {
                coreEventHandler.released = true;
            }

            if (callManager != null) {
                callManager.outputNotifier.released = true;
            }

            // A null token removes every callback and message on the main handler, including any
            // queued ServiceActionTask.
            mainHandler.removeCallbacksAndMessages(null);

            if (realLocation != null) {
                realLocation.realStop();
                realLocation = null;
            }

            if (serviceStateManager != null) {
                serviceStateManager.releaseAll();
                serviceStateManager = null;
            }

            if (timer != null) {
                timer.cancelAll();
            }

            contactList = null;
            groupList = null;
            groupMemberList = null;
            coreClient = null;
            callManager = null;

            coreGoingAway = false;

            if (chatService != null) {
                Debugger.i(TAG, "stop service now");
                chatService.stopSelf();
            }

            return true;
        } else {
            telephonyHelper.checkNetworkStatus();
            return false;
        }
    }

    /**
     * Renews the service's foreground start: from API 26 the service is started again with
     * startForegroundService, so the system keeps it a foreground service.
     */
    public final void maintainForegroundService() {
        Context service = chatService;
        if (service != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Debugger.i(TAG, "maintainForegroundService");
            service.startForegroundService(new Intent(service, ESChatService.class));
        }
    }

    /**
     * Bits are cleared before they are set, so a bit in both masks ends up set. For example, 0x5
     * with set 0x2 and clear 0x4 gives (0x5 & ~0x4) | 0x2 = 0x3.
     */
    public final void updateErrorBits(int setBits, int clearBits) {
        errorBits = (errorBits & ~clearBits) | setBits;
        Debugger.i(TAG, "updateErrorBits: 0x" + Integer.toHexString(errorBits) + ", set 0x" +
                Integer.toHexString(setBits) + ", clear 0x" + Integer.toHexString(clearBits));
    }

    /**
     * A null configuration leaves the previous isOauth value in place.
     */
    public final void updateOauthState(Configuration config) {
        Debugger.i(TAG, "checkIsOauth config=" + config + " isOauth=" + isOauth);
        if (config != null) {
            isOauth = Helpers.isValidOAuthConfig(config);

            Debugger.i(TAG, "checkIsOauth set isOauth=" + isOauth);
        }
    }

    /**
     * Puts the service into an error state, cancels notifications and ends and forgets all calls.
     * It then drops the managers, records whether the service should die, and silences audio.
     * After that it stops the core, either waiting for the core or finishing at once, and finally
     * resets the event handler for a possible restart.
     */
    public final void destroyCore(boolean die, boolean waitForStop) {
        Debugger.i(TAG, "destroyCore, die=" + die);

        // The error bits are replaced with 4 rather than merged, so earlier bits are lost.
        serverError = true;
        errorBits = 4;

        Context service = chatService;
        if (service != null) {
            Debugger.i("ESCSERV", "Cancel Notifications");
            NotificationManager notificationManager =
                    (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancel(1);
                notificationManager.cancelAll();
            }
        }

        EmergencyCallManager calls = callManager;
        if (calls != null) {
            calls.cancelEmergencyCall(true);
            calls.endAllCalls(12, true);
            synchronized (calls.activeCalls) {
                calls.activeCalls.clear();
            }
            calls.selectedTxCall = null;
            calls.selectedRxCall = null;
        }

        chatManager = null;
        googleMapManager = null;
        contactsManager = null;
        messageManager = null;
        recentCallsManager = null;

        // This must be set before the finishServiceShutdown calls below. With die false, those
        // calls only recheck network status and the service keeps running.
        coreGoingAway = die;

        // stop all playback and receive
        if (serviceStateManager != null) {
            serviceStateManager.discard(0);
        }

        // There are three paths. An online running core, when waiting is requested, gets a waiting
        // stop plus a 7 s TimerExpiryTask of kind 0. A running core that is not waited for gets a
        // non-waiting stop and finishes at once. A core that never started finishes at once.
        if (coreClient != null && coreClient.hasStartupEvent()) {
            if (waitForStop && isCoreOnline()) {
                timer.schedule(new TimerExpiryTask(this, 0), 7000L);

                CoreManager client = coreClient;
                client.eventQueue.enqueue(new DeviceStopTask(client, true));
            } else {
                CoreManager client = coreClient;
                client.eventQueue.enqueue(new DeviceStopTask(client, false));
                finishServiceShutdown();
            }
        } else {
            Debugger.i(TAG, "core not running");
            finishServiceShutdown();
        }

        contactList = null;
        groupList = null;
        groupMemberList = null;

        // The reset leaves the released flag alone, even when finishServiceShutdown has just set
        // it.
        ServiceEventHandler eventHandler = coreEventHandler;
        if (eventHandler != null) {
            Debugger.i("MO", "reset");
            eventHandler.pendingEntries.clear();
            eventHandler.paused = false;
            eventHandler.running = true;
        }
    }

    /**
     * The failure flag is true when failure was reported as allowed or the core is not online. For
     * example, allowed false with an online core gives false.
     */
    public final void serviceFailureNotify(boolean allowed) {
        boolean coreRunning = isCoreOnline();
        Debugger.w(TAG, "serviceFailureNotify: " + allowed + ", " + coreRunning);

        serviceFailed = allowed || !coreRunning;

        postStateUpdate();
    }

    /**
     * Listeners are copied under the registry's lock and their callbacks posted outside it.
     * Listeners added or removed meanwhile do not affect this round, and no callback runs while
     * the lock is held.
     */
    public final void postToAllListeners() {
        ServiceEventHandler eventHandler = coreEventHandler;
        ListenerRegistry listeners = eventHandler.listeners;
        PttListener[] all;
        synchronized (listeners) {
            all = (PttListener[]) listeners.snapshotItems().toArray(new PttListener[0]);
        }
        for (PttListener listener : all) {
            eventHandler.handler.post(listener::onStateChanged);
        }
    }

    public final void sendDeviceStatus(boolean signedIn) {
        if (PlatformTunablesHelper.tunables() instanceof SonimXP5S) {
            SonimXP5S.isVerizon();
        }

        // Nothing is sent while a phone call is ringing or active. Outside a call, the state
        // machine gets the core state and sign-in flag.
        boolean incall = telephonyHelper.getPhoneCallState() != TelephonyManager.CALL_STATE_IDLE;
        if (!incall) {
            PttStateMachine machine = platformRegistry;
            int coreState = getCoreState();
            boolean noChannels;
            // Only headless platforms can report no channels. That happens when the group list is
            // missing or empty and an audio controller exists; otherwise noChannels stays false.
            if (PlatformTunablesHelper.tunables().isHeadless) {
                GroupList groups = coreClientManager.owner.groupList;
                noChannels = (groups == null || groups.getChannelCount() <= 0) && serviceStateManager != null;
            } else {
                noChannels = false;
            }
            machine.pttKeyPressed(coreState, signedIn, true, noChannels);
        }
    }

    /**
     * Creates, keeps, registers or destroys the location tracker from the configuration, the
     * user's choice and the device's location state. A tracker exists only when location is
     * supported and fkLocIdle (27), fkLocCall (26) or fkMap (1) is set, with location both
     * available and enabled. It is registered with the core only while 27 or 26 is set and
     * userLocation is 1.
     */
    public final void updateLocation() {
        Context context = this.context;
        boolean gps = LocationUpdatesController.isGooglePlayServicesInstalled(context);
        // With Play Services, the controller's own check decides availability. Without them, the
        // mere presence of the system location service counts.
        boolean availLoc = gps
                ? LocationUpdatesController.isLocationAvailable(context)
                : context.getSystemService(Context.LOCATION_SERVICE) != null;
        boolean enabledLoc = gps
                ? LocationTracker.isLocationEnabled(context)
                : LocationTracker.isLocationEnabled(context);

        Configuration config = configStore.getConfig();
        Debugger.i(TAG, new StringBuilder("createLocation supported=").append(locationSupported)
                .append(", fkLocIdle=").append(config != null ? (Object) Boolean.valueOf(config.featureKeys[27]) : "false")
                .append(", fkLocCall=").append(config != null ? (Object) Boolean.valueOf(config.featureKeys[26]) : "false")
                .append(", fkMap=").append(config != null ? (Object) Boolean.valueOf(config.featureKeys[1]) : "false")
                .append(", avail=").append(availLoc).append(", enabled=").append(enabledLoc).toString());

        boolean supported = locationSupported;
        if (supported && config != null) {
            boolean[] featureKeys = config.featureKeys;
            boolean locIdle = featureKeys[27];
            if ((locIdle || featureKeys[26] || featureKeys[1]) && availLoc && enabledLoc) {
                // A tracker is not needed when neither the idle nor the call key applies with
                // userLocation 1, and the map is off. In that case an existing tracker is
                // deregistered and stopped.
                if ((!locIdle && !featureKeys[26] || preferencesManager.userLocation != 1) && !featureKeys[1]) {
                    if (realLocation != null) {
                        Debugger.i(TAG, "destroy real location");
                        DebugLog.event("LOCATION_PERMISSION AVAILABLE=%s ENABLED=YES",
                                gps ? "GPS" : "AOSP");
                        coreClient.registerLocation(null);
                        realLocation.realStop();
                        realLocation = null;
                    }
                } else if (realLocation == null) {
                    Debugger.i(TAG, "create real location");
                    DebugLog.event("LOCATION_PERMISSION AVAILABLE=%s ENABLED=YES",
                            gps ? "GPS" : "AOSP");

                    // The Play Services tracker samples every 2000 ms both idle and active;
                    // activeSampleTime is static and so applies to every LocationTracker.
                    if (gps) {
                        LocationUpdatesController controller = new LocationUpdatesController(context, timer, eventLooper);
                        controller.idleSampleTime = 2000L;
                        LocationTracker.activeSampleTime = 2000L;
                        controller.connect();
                        ActivityManager activityManager =
                                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        if (activityManager != null) {
                            // log running services up to this one
                            Iterator<ActivityManager.RunningServiceInfo> iterator =
                                    activityManager.getRunningServices(50).iterator();
                            // Logs at most 50 running services and stops once this service's own
                            // entry is reached.
                            while (iterator.hasNext()) {
                                ActivityManager.RunningServiceInfo info = iterator.next();
                                Debugger.w("GPSL", "isServiceInForeground: " + info.service.getClassName()
                                        + ", askedToRunAsForeground=" + info.foreground);
                                if (info.service.getClassName()
                                        .equals("com.milalia.eptt.android.service.ESChatService")) {
                                    break;
                                }
                            }
                        }
                        realLocation = controller;
                    } else {
                        LocationUpdater updater = new LocationUpdater(context, timer, eventLooper);
                        updater.lastLocation = null;
                        Debugger.i("AOSPL", "RealLocation init");
                        realLocation = updater;
                    }
                    // Each new tracker starts with its sensors stopped and gets a listener adapter
                    // bound to this manager.
                    realLocation.stopSensors();

                    realLocation.serviceListener = new ServiceListenerAdapter(this);
                }

                // these may have changed in case of a new configuration
                if (!config.featureKeys[27] && !config.featureKeys[26] || preferencesManager.userLocation != 1) {
                    Debugger.i(TAG, "deregister location with core");
                    coreClient.registerLocation(null);
                } else {
                    Debugger.i(TAG, "register location with core");
                    coreClient.registerLocation(realLocation);
                }
                // Only when the map alone wants location, because the idle and call keys are off
                // or the user chose 0, is the core's location feed stopped while the tracker stays
                // alive.
                if ((!config.featureKeys[27] && !config.featureKeys[26] || preferencesManager.userLocation == 0)
                        && config.featureKeys[1]) {
                    Debugger.i(TAG, "stop updating core location");
                    realLocation.getCurrentLocation(true);
                }

                if (googleMapManager != null) {
                    realLocation.uiLocationListener = googleMapManager;

                    if (googleMapManager.listener != null) {
                        googleMapManager.listener.onReset();
                    }
                }
                return;
            }
        }

        // Reached when the tracker is not allowed. An existing tracker is deregistered and
        // stopped. If none exists and one was wanted, only the Play Services availability is
        // logged.
        if (realLocation != null) {
            Debugger.i(TAG, "destroy real location");
            DebugLog.event("LOCATION_PERMISSION AVAILABLE=%s ENABLED=%s",
                    !availLoc ? "NO" : gps ? "GPS" : "AOSP", !enabledLoc ? "NO" : "YES");
            if (coreClient != null) {
                coreClient.registerLocation(null);
            }
            realLocation.realStop();
            realLocation = null;
        } else if (supported && config != null &&
                (config.featureKeys[27] ||
                        config.featureKeys[26] ||
                        config.featureKeys[1])
        ) {
            boolean available = LocationUpdatesController.isGooglePlayServicesInstalled(context)
                    && LocationUpdatesController.isLocationAvailable(context);
            if (!available) {
                Debugger.e(TAG, "GooglePlayServices returned " + available);
            }
        }
    }

    /**
     * The state refresh is posted only when the value actually changes, but the network status is
     * rechecked on every call.
     */
    public final void setServerError(boolean error) {
        if (serverError != error) {
            serverError = error;

            Debugger.i(TAG, "setServerError: " + error);
            postStateUpdate();
        }

        if (telephonyHelper != null)
            telephonyHelper.checkNetworkStatus();
    }

    /**
     * Refreshes the service states that follow the phone (the ringer mode's implicit
     * do-not-disturb) before they are pushed to the core.
     */
    public final void refreshServiceStates() {
        if (preferencesManager != null) {
            preferencesManager.refresh();
        }
    }

    /**
     * Recomputes the location state from the provider: it takes userLocation when enabled and 0
     * when disabled. It then saves the states and posts a refresh. With a core client it queues
     * CallManagerTask 1 and may re-register location. Without one, it reports the state through
     * the event handler.
     */
    public final void updateCoreServiceStates() {
        Debugger.i(TAG, "updateCoreServiceStates: true, " + preferencesManager);
        if (preferencesManager != null) {
            Configuration config = configStore.getConfig();
            boolean emergencyCallActive = callManager != null && callManager.isEmergencyActive();

            ServiceStates states = preferencesManager.serviceStates;
            Debugger.w(TAG, "updateCoreServiceStates: dnd=" + states.dnd +
                    ", silent=" + states.silent +
                    ", emergencyCallActive=" + emergencyCallActive);

            boolean locationEnabled;
            if (LocationUpdatesController.isGooglePlayServicesInstalled(context)) {
                locationEnabled = LocationTracker.isLocationEnabled(context);
            } else {
                locationEnabled = LocationTracker.isLocationEnabled(context);
            }
            Debugger.i(TAG, "location provider state: " + states.location);
            if (locationEnabled) {
                Debugger.w(TAG, "location provider on: " + true);
                preferencesManager.serviceStates.location = preferencesManager.userLocation;
            } else {
                Debugger.w(TAG, "location provider off: " + true);
                preferencesManager.serviceStates.location = 0;
            }

            if (getActivationCode() != null) {
                preferencesManager.saveServiceStates();
            }

            postStateUpdate();

            CoreManager client = coreClient;
            if (client != null) {
                int sessionState = client.sessionState;
                // Session states 14, 0 and 1 count as unregistered here, so no state update is
                // queued for them.
                if (sessionState != 14 && sessionState != 0 && sessionState != 1) {
                    client.eventQueue.enqueue(new CallManagerTask(client, 1));
                } else {
                    Debugger.i(TAG, "Not doing updateServiceStates since unregistered, ss=" +
                            SessionState.getName(sessionState));
                }

                // Location is re-registered only for the idle or call keys, and only when the user
                // chose a non-zero location or both featureKeys[10] and [9] are off.
                if (config != null && ((!config.featureKeys[10] &&
                        !config.featureKeys[9]) ||
                        preferencesManager.userLocation != 0) &&
                        (config.featureKeys[27] ||
                                config.featureKeys[26])) {
                    Debugger.i(TAG, "updateCoreServiceStates: registerLocation");
                    coreClient.registerLocation(realLocation);
                }
            } else {
                if (coreEventHandler != null) {
                    coreEventHandler.reportServiceState();
                }
            }
        }
    }

    /**
     * create message manager client and database.
     */
    public final void createMessageManager() {
        // A cache is built only once per session: when the core offers a message manager, allowed
        // is true, none exists yet and the config has a username. purgeIfEnabled runs on the cache
        // whether it is new or existing.
        Configuration config = configStore.getConfig();

        if (coreClient != null && coreClient.messageManager != null) {
            if (allowed && messageManager == null && config != null &&
                    config.username != null) {
                if (PlatformTunablesHelper.tunables().useEncryptedDb) {
                    boolean saveKey;
                    // When no legacy key can be migrated, a random UUID becomes the database
                    // password and saveKey tells the cache it is new. The key is then read back,
                    // and a null read leaves messageManager null.
                    if (!KeyStoreHelper.migrateLegacyKey("MESSAGES_KEY")) {
                        Debugger.i("KSH", "generatePassword");
                        KeyStoreHelper.storeKey(UUID.randomUUID().toString(), "MESSAGES_KEY");
                        saveKey = true;
                    } else {
                        saveKey = false;
                    }

                    String storedPassword = KeyStoreHelper.getStoredKey("MESSAGES_KEY");
                    if (storedPassword != null) {
                        messageManager = new MessageCache(this, timer, getActivationCode(), storedPassword, saveKey);
                        messageManager.setParticipant(config.userId, config.username,
                                config.firstname, config.lastname, config.customer);
                    } else {
                        Debugger.e(TAG, "error getting messages db password");
                    }
                } else {
                    messageManager = new MessageCache(this, timer, getActivationCode());
                    messageManager.setParticipant(config.userId, config.username,
                            config.firstname, config.lastname, config.customer);
                }
            }

            if (messageManager != null) {
                messageManager.purgeIfEnabled();
            }
        }

        Debugger.i(TAG, "createMessageManager: cmm=" + messageManager + " mm="
                + (coreClient != null ? coreClient.messageManager : null) + ", allowed=" + allowed);
    }

    /**
     * @return the core session state, 0 when there is no core client
     */
    public final int getCoreState() {
        return coreClient != null ? coreClient.sessionState : 0;
    }

    /**
     * A positive gid is looked up by id and the name is ignored. Otherwise the name is used; for
     * example, gid 0 with name "Ops" does a name lookup. Failures log the id, with the name logged
     * separately.
     */
    public final boolean groupExists(int gid, String name) {
        boolean result = false;
        if (gid > 0 && groupList != null) {
            if (groupList.getEntryById(gid) != null) {
                result = true;
            }
        } else if (name != null) {
            if (groupList != null && groupList.getEntry(name) != null) {
                result = true;
            }
        }

        if (!result) {
            Debugger.w(TAG, "groupExists: Fail: " + gid + ", " + groupList);
            Debugger.s(TAG, "groupExists: Fail: name=" + name);
        }

        return result;
    }

    /**
     * isCoreOnline asks the client for its ready state, while isCoreRunning only checks that a
     * startup event exists. Only the latter synchronizes on this manager.
     */
    public final boolean isCoreOnline() {
        return coreClient != null && coreClient.updateReadyState();
    }

    public final synchronized boolean isCoreRunning() {
        return coreClient != null && coreClient.hasStartupEvent();
    }

    /**
     * Never returns null: a missing or invalid stored code comes back as "UNKNOWN", the same
     * suffix used for the per-code serviceStates keys.
     */
    public final String getActivationCode() {
        String activationCode = preferencesManager.prefs.getString("activationCode", null);

        // an invalid stored code is reported as "UNKNOWN"
        if (!Helpers.isStringValidActivationCode(activationCode)) {
            activationCode = "UNKNOWN";
        }

        return activationCode;
    }

    /**
     * Turns off a stored user DND and an implicit DND, then pushes the service states.
     */
    public final void restoreDndState() {
        ServiceStateManager prefs = preferencesManager;
        String code = prefs.prefs.getString("activationCode", null);
        if (!Helpers.isStringValidActivationCode(code)) {
            code = "UNKNOWN";
        }
        int dnd;
        if (code != null) {
            String key = "serviceStates.".concat(code);
            SharedPreferences appPreferences = prefs.prefs;
            // The stored service states are an int under "serviceStates.<code>" whose bit 0 is the
            // user DND. For example, a stored 5 gives dnd 1, and a missing key gives 0.
            if (appPreferences.getInt(key, -1) != -1) {
                String storedCode = appPreferences.getString("activationCode", null);
                dnd = appPreferences.getInt("serviceStates."
                        + (Helpers.isStringValidActivationCode(storedCode) ? storedCode : "UNKNOWN"), 0) & 1;
            } else {
                dnd = 0;
            }
        } else {
            dnd = 0;
        }
        int silent = preferencesManager.serviceStates.silent;
        Debugger.i(TAG, "disableDnd: " + dnd + ", " + silent);
        if (dnd == 1) {
            ServiceStateManager userPrefs = preferencesManager;
            Debugger.i("SSSP", "setUserDnd 0");
            userPrefs.serviceStates.dnd = 0;
            userPrefs.saveServiceStates();
        }
        if (silent == 1) {
            ServiceStateManager implicitPrefs = preferencesManager;
            implicitPrefs.serviceStates.silent = 0;
            implicitPrefs.service.updateCoreServiceStates();
        }

        if (dnd == 1 || silent == 1) {
            updateCoreServiceStates();
        }
    }

    public final Configuration getConfiguration() {
        return configStore != null ? configStore.getConfig() : null;
    }

    /**
     * Type 1 looks up a group by gid, and any other type looks up a contact by id. The result is
     * null for an id of 0 or less, without a configuration, or while the matching list is absent.
     */
    public final com.milalia.eptt.core.common.List.Entry getDefaultCallee() {
        Configuration config = configStore.getConfig();
        if (config != null) {
            int id = config.defaultCalleeId.use;
            if (id > 0) {
                if (config.defaultCalleeType.use == 1) {
                    if (groupList != null) {
                        return groupList.getEntryByGid(id);
                    }
                } else {
                    com.milalia.eptt.core.common.List contacts = contactList;
                    if (contacts != null) {
                        return contacts.getEntryById(id);
                    }
                }
            }
        }

        return null;
    }

    public final Vector getEmailAddresses() {
        Vector emailAddresses = new Vector(0);

        // Emulator product names are skipped, so the result is empty there. Elsewhere, only
        // account names that match the email pattern are collected.
        if (!Build.PRODUCT.equals("google_sdk") && !Build.PRODUCT.startsWith("sdk_phone") &&
                !Build.PRODUCT.startsWith("sdk_gphone") && !Build.PRODUCT.equals("generic") &&
                !Build.PRODUCT.equals("generic_x86")) {

            Pattern emailPattern = Patterns.EMAIL_ADDRESS; // API level 8+
            Account[] accounts = AccountManager.get(context).getAccounts();
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    emailAddresses.add(account.name);
                    Debugger.s(TAG, "getEmailAddresses: " + account.name);
                }
            }
        }

        return emailAddresses;
    }

    /**
     * Tries IMEI sources in a fixed order. First a vendor scout service from API 29 on one
     * platform, returning its result even when null. Then the Siyata tunables paths, including
     * reflective ITelephony slot 0. Then TelephonyManager from API 26 with READ_PHONE_STATE, and
     * device ids below API 26. Slot 0 comes before slot 1 each time, and any exception leaves the
     * last value read.
     */
    public final String getImei() {
        String imei = null;
        NetworkStateManager helper = telephonyHelper;
        if (helper != null) {
            try {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= Build.VERSION_CODES.Q && PlatformTunablesHelper.tunables() instanceof Sonim) {
                    Debugger.i("SNM", "Try Sonim API");
                    ImeiFetcher scout = helper.serviceHost.sonimManager.getScoutNetworkManager();
                    imei = scout.getImei(0);
                    if (imei == null || imei.isEmpty())
                        imei = scout.getImei(1);
                    return imei;
                }
                Context context = helper.appContext;
                if (PlatformTunablesHelper.tunables() instanceof SiyataSD7P || (PlatformTunablesHelper.tunables() instanceof SiyataSD7 && sdkInt >= Build.VERSION_CODES.S)) {
                    Debugger.i("SNM", "Try Siyata PocManager API");
                    try {
                        if (context.getSystemService("poc") != null) {
                            throw new ClassCastException();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else if (PlatformTunablesHelper.tunables() instanceof SiyataSD7) {
                    Debugger.i("SNM", "Try Siyata API telephonyManager=" + helper.telephonyManager);

                    try {
                        if (helper.telephonyManager != null) {
                            Class<?> tc = Class.forName(helper.telephonyManager.getClass().getName());
                            Method m = tc.getDeclaredMethod("getITelephony");
                            m.setAccessible(true);

                            ITelephony telephony = (ITelephony)m.invoke(helper.telephonyManager);
                            if (telephony != null)
                                return telephony.getImeiForSlot(0, context.getPackageName(), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (sdkInt >= Build.VERSION_CODES.O) {
                    Debugger.v("SNM", "getIMEI: api26+ telephonyManager=" + helper.telephonyManager);
                    if (helper.telephonyManager != null
                            && PermissionUtils.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
                        Debugger.s("SNM", "getIMEI: imei0=" + helper.telephonyManager.getImei(0) +
                                ", imei1" + helper.telephonyManager.getImei(1) +
                                ", meid0=" + helper.telephonyManager.getMeid(0) +
                                ", meid1=" + helper.telephonyManager.getMeid(1) +
                                ", deviceId0=" + helper.telephonyManager.getDeviceId(0) +
                                ", deviceId1=" + helper.telephonyManager.getDeviceId(1) +
                                ", phoneType=" + helper.telephonyManager.getPhoneType());

                        // Empty strings count as missing. The order is IMEI slot 0, IMEI slot 1,
                        // device id 0, device id 1, and the last one is returned even if empty.
                        imei = helper.telephonyManager.getImei(0);
                        if (imei == null || imei.isEmpty()) {
                            imei = helper.telephonyManager.getImei(1);
                        }
                        if (imei != null && !imei.isEmpty()) {
                            return imei;
                        }
                        // getDeviceId is deprecated but has fallback
                        imei = helper.telephonyManager.getDeviceId(0);

                        if (imei != null && !imei.isEmpty()) {
                            return imei;
                        }
                        imei = helper.telephonyManager.getDeviceId(1);
                    }
                } else {
                    // API level 25 and below
                    Debugger.v("SNM", "getIMEI: api25- telephonyManager=" + helper.telephonyManager);
                    if (helper.telephonyManager != null) {
                        imei = helper.telephonyManager.getDeviceId(0);

                        if (imei != null && !imei.isEmpty()) {
                            return imei;
                        } else {
                            imei = helper.telephonyManager.getDeviceId(1);
                        }
                    }
                }
            } catch (Exception e) {
                Debugger.w("SNM", "Fail getIMEI: e=" + e.getMessage());
            }
        }

        return imei;
    }

    /**
     * Reads the serial from a vendor utility on one platform from API 29, from Build.SERIAL below
     * API 26, and from getSerial when READ_PHONE_STATE is granted. Any failure gives null. A
     * non-null result is uppercased with the default locale.
     */
    public final String getSerialNumber() {
        String serial;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PlatformTunablesHelper.tunables() instanceof Sonim) {
            Debugger.i(TAG, "Try Sonim API");
            try {
                SonimSpccManager manager = sonimManager;
                UtilService util = manager != null ? manager.getUtil() : null;
                if (util != null) {
                    serial = util.readSerial();
                } else {
                    Debugger.i(TAG, "Failed to get Sonim API");
                    serial = null;
                }
            } catch (Exception e) {
                serial = null;
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            serial = Build.SERIAL;
        } else {
            try {
                if (PermissionUtils.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
                    serial = Build.getSerial();
                } else {
                    serial = Build.SERIAL;
                }
            } catch (SecurityException e) {
                Debugger.w(TAG, "Fail getSerialNumber: SERIAL" + "=" +
                        Build.SERIAL + ", e=" + e);

                serial = null;
            }
        }

        return serial != null
                ? serial.toUpperCase(Locale.getDefault())
                : null;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    /** The flip's state for flip phones: 1 open, 2 closed, 0 before any flip event. */
    public int flipState;

    /** Whether the core is active (set when the service starts it, cleared when it stops). */
    public final boolean isActive() {
        return active;
    }

    /** The core client that runs the session, null while none was started. */
    public final CoreManager activeSession() {
        return coreClient;
    }

    /** The session setup that holds the location event listeners. */
    public final MediaSessionSetup getLocationManager() {
        return contactsManager;
    }

    /** Loads the user's stored configuration into the config store (read once, then kept), for getConfiguration to return. */
    public final void fetchUserConfiguration() {
        if (configStore != null) {
            configStore.getConfig();
        }
    }

    /** The report builder that gathers the support files (logFileWriter). */
    public final DebugReportBuilder getSupportFiles() {
        return logFileWriter;
    }

    /** Shows the session's failure state in the service notification. */
    public final ServiceNotificationHelper notificationHelper = new ServiceNotificationHelper(this);

    /** Releases the screen wake lock the service may hold (see turnMainScreenOn). */
    public final void releaseResources() {
        undoMainScreenTurnOn();
    }
}
