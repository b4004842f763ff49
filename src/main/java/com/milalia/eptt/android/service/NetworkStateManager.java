/*
 * Tracks the device's data network and phone-call state and settles conflicts between
 * circuit-switched voice calls and push-to-talk calls. The constructor looks up the
 * TelephonyManager and makes a WakeLockReleaser the NetworkPlatform's radio-state receiver.
 * Connectivity flows from updateNetworkType into setNetworkType, which keeps the type codes and
 * pushes a network index and a speed index into the host's AudioController. The phone-call
 * handlers mark the voice call on that controller, weigh the configured call priority against
 * active PTT calls, and notify the host's core event handler with codes 1, 2 and 0. From API 31,
 * telephony events arrive through a callback registered on its own executor.
 */
package com.milalia.eptt.android.service;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;
import com.milalia.eptt.android.common.EmergencyMode;
import com.milalia.eptt.android.common.ListenerReceiver;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Sonim;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.PlatformMarkerG;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.HttpRequest;
import com.milalia.eptt.jcommon.NetworkPlatform;
import app.call2.CallActionTask;
import app.callmanager.CoreListener;
import app.callmanager.CoreManager;
import app.messagedb.TimerScheduler;
import permissions.PermissionUtils;
import app.settings.SettingsActionListener;
import app.support.SystemEventReceiver;
import util.CallUtils;
import app.voice.ServiceTimer;
import app.voice.AudioController;
import com.milalia.eptt.android.R;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import satellite.SatellitePrimer;
import voice.IdlePingTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Maintain network state
 */
public final class NetworkStateManager {

    private static final String TAG = "SNM";

    /**
     * Shared host that supplies the context, configuration, call manager, audio controller and
     * error state that the handlers here read or update.
     */
    public final CoreServiceManager serviceHost;
    public final TimerScheduler preferences;
    public final ServiceTimer eventHandler = new ServiceTimer(this);
    /**
     * Installed as the NetworkPlatform's radio-state receiver; onIncomingCall turns it off through
     * its enabled flag when voice and data can't run together.
     */
    public WakeLockReleaser networkCallback;
    public NetworkPlatform networkMonitor;
    public final Context appContext;

    public boolean initialized = false;

    /**
     * Fallback returned by getPhoneCallState when telephony reports 0 or can't be read.
     */
    public int defaultCallState = TelephonyManager.CALL_STATE_IDLE;

    /**
     * When true, updateNetworkType ignores connectivity changes and keeps the last stored type.
     */
    public boolean ignoreNetworkChanges = false;

    public boolean active = true;

    public TelephonyManager telephonyManager;

    // API >= 31
    public TelephonyCallbackHolder telephonyCallback;
    /**
     * Created fresh on each registration and shut down on unregister; being single-threaded, it
     * delivers telephony callbacks one at a time in order.
     */
    public ExecutorService telephonyExecutor;
    // End API >= 31

    public SignalStrength signalStrength;
    public PhoneStateReceiver stateHandler;

    /**
     * Raw ConnectivityManager type and subtype from the last setNetworkType call; onIncomingCall
     * reads them to detect networks without simultaneous voice and data.
     */
    public int connectivityType, connectivitySubtype;
    public int networkType;
    public CellInfo cellInfo;
    /**
     * Last connectivity state held by its receiver; onCallIdle replays it to that receiver's
     * listener.
     */
    public NetworkChangeReceiver lastCallState;

    public SystemEventReceiver telephonyListener;
    public ListenerReceiver audioRoute;
    public ListenerReceiver pendingAudioRoute;
    public PendingOperation pendingOperation = null;

    /** Until when the satellite idle ping runs (0 for not running), and the ping's timer. */
    public long idlePingDeadline;
    public final IdlePingTask idlePingTask = new IdlePingTask(this);
    /** Primes the satellite channel on a push-to-ready press; made on first use. */
    public SatellitePrimer primer;

    public long lastUpdateMillis = 0;

    public static final HashMap<Integer, Integer> networkSpeedTypes = new HashMap<>();

    static {
        networkSpeedTypes.put(2, 13);
        networkSpeedTypes.put(3, 6);
        networkSpeedTypes.put(4, 1);
        networkSpeedTypes.put(7, 99);
    }

    /**
     * Maps 1 to 4 to the labels Poor through Great; any other value, 0 included, gives Unknown.
     */
    public static String speedLabel(int speed) {
        switch (speed) {
            case 1:
                return "Poor";
            case 2:
                return "Moderate";
            case 3:
                return "Good";
            case 4:
                return "Great";
            default:
                return "Unknown";
        }
    }

    public NetworkStateManager(CoreServiceManager serviceHost) {
        this.serviceHost = serviceHost;
        this.preferences = serviceHost.timer;
        this.appContext = serviceHost.context;

        // A failure leaves telephonyManager null; each later use of it in this class checks for
        // null first.
        try {
            this.telephonyManager = (TelephonyManager) appContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {}

        Debugger.i(TAG, "createNetwork");
        // An exception here is only printed; if NetworkPlatform itself fails, networkMonitor stays
        // null and checkNetworkStatus then does nothing.
        try {
            this.networkMonitor = new NetworkPlatform();

            this.networkCallback = new WakeLockReleaser(this);
            this.networkMonitor.setRadioState(networkCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Translates a ConnectivityManager type and subtype into a network index and a speed index,
     * and stores both in the host's AudioController. Example: TYPE_MOBILE with NETWORK_TYPE_LTE
     * gives network 2 and speed 2, and TYPE_WIFI gives 1 and 1.
     */
    public final void setNetworkType(int connectivityType, int connectivitySubtype) {
        this.connectivityType = connectivityType;
        this.connectivitySubtype = connectivitySubtype;

        // Unrecognized types and mobile subtypes keep network 0 and end with speed 6; only type 99
        // keeps the initial speed 7, since its case sets just the network index.
        this.networkType = 0;
        int speedType = 7;

        switch (connectivityType) {
            case 99:
                this.networkType = 20;
                break;
            case ConnectivityManager.TYPE_WIFI:
                this.networkType = 1;
                speedType = 1;
                break;
            case ConnectivityManager.TYPE_MOBILE:
                switch (connectivitySubtype) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        this.networkType = 15;
                        speedType = 5;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        this.networkType = 13;
                        speedType = 4;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        this.networkType = 10;
                        speedType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        this.networkType = 14;
                        speedType = 5;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        this.networkType = 8;
                        speedType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        this.networkType = 9;
                        speedType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        this.networkType = 12;
                        speedType = 4;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        this.networkType = 5;
                        speedType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        this.networkType = 7;
                        speedType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        this.networkType = 6;
                        speedType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        this.networkType = 16;
                        speedType = 5;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        this.networkType = 3;
                        speedType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case 19:
                    case TelephonyManager.NETWORK_TYPE_NR:
                        this.networkType = 2;
                        speedType = 2;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        this.networkType = 11;
                        speedType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        this.networkType = 4;
                        speedType = 3;
                        break;
                    // IWLAN gets the same indexes as Wi-Fi.
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        this.networkType = 1;
                        speedType = 1;
                        break;
                    default:
                        speedType = 6;
                        break;
                }
                break;
            case ConnectivityManager.TYPE_WIMAX:
                this.networkType = 17;
                speedType = 2;
                break;
            default:
                speedType = 6;
                break;
        }

        Debugger.w(TAG, "setNetworkTypeInternal: type: " + this.networkType + ", lastNetworkSpeedType: " +
                speedType);

        // Without an audio controller the indexes are kept only in this object.
        AudioController voiceManager = serviceHost.serviceStateManager;
        if (null != voiceManager) {
            voiceManager.callTimerIndex = networkType;
            voiceManager.vocoderQualityIndex = speedType;
        }
    }

    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        Debugger.v(TAG, "onSignalStrengthsChanged");
        this.signalStrength = signalStrength;

        // Per-cell detail is logged only when verbose logging is on and the API level is Q or
        // newer, where getCellSignalStrengths exists.
        if (DebugLog.hasVerbose() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final List<CellSignalStrength> strengthList = signalStrength.getCellSignalStrengths();
            int i = 0;
            for (final CellSignalStrength signalInfo : strengthList) {
                Debugger.v(TAG, "strengthList[" + i + "]: dBm=" + signalInfo.getDbm() +
                        ", level=" + speedLabel(signalInfo.getLevel()));
                i += 1;
            }
        }
    }

    /**
     * Handles an answered circuit-switched call: marks the voice call active, settles any conflict
     * with PTT activity by the configured priority, and notifies listeners with code 2.
     */
    public final void onCallAnswered() {
        CoreServiceManager host = serviceHost;
        if (host.serviceStateManager != null) {
            Debugger.i("Audio", "setVoiceCallActive");
            host.serviceStateManager.voiceCallActive = true;
            host.serviceStateManager.startBluetoothAlwaysOnIfNeeded(false);
        }

        // Priority defaults to 2 when no configuration is loaded.
        int callPriority = 2;
        Configuration configuration = host.configStore.getConfig();
        if (configuration != null) {
            callPriority = configuration.callPriority.use;
        }

        // Both flags need a non-null callManager, so the branches below that dereference it are
        // reached only when it exists.
        boolean inPttCall = host.callManager != null && host.callManager.hasActiveCalls();
        boolean inInitiatedEmergency = host.callManager != null && host.callManager.getEmergencyMode() == EmergencyMode.INITIATOR;

        Debugger.i(TAG, "answeredCall callPriority=" + callPriority + ", inPttCall=" + inPttCall
                + ", inInitiatedEmergency" + inInitiatedEmergency);

        // Example: priority 2 with an active PTT call ends every PTT call, passing 11. Priority 2
        // during this device's own emergency ends the voice call instead, because the emergency
        // test comes first. Any priority other than 1, 2 or 3 keeps both calls.
        if (inPttCall || inInitiatedEmergency) {
            // PTT call in progress. Decide which to favor
            if(inInitiatedEmergency || callPriority == 1 ||
                    callPriority == 3) {
                // Favor EPTT. end voice call
                Debugger.i(TAG, "EPTT has priority. End voice call");
                if (!endCsCall()) {
                    Debugger.e(TAG, "Fail: answeredCall: endCsCall");
                }
            } else if (callPriority == 2) {
                // Favor voice call. end eptt
                Debugger.i(TAG, "Voice has priority. Ending EPTT call");
                host.callManager.endAllCalls(11, false);
            } else {
                // No preference. Keep voice call. Leave EPTT alone
                Debugger.i(TAG, "No preference. Keep voice call. Leave EPTT alone");
                // Only the emergency on the selected transmit call is cancelled, if one is
                // selected; both calls continue.
                if (host.callManager.selectedTxCall != null) {
                    host.callManager.selectedTxCall.cancelEmergency();
                }
            }
        }


        if (host.coreEventHandler != null) {
            host.coreEventHandler.notifyListenersWithCode(2);
        }
    }

    public final void onCallIdle() {
        Debugger.i(TAG, "call idle: " + lastCallState + ", " +
                serviceHost.serviceStateManager + ", " + serviceHost.coreEventHandler);
        // Replays the stored connectivity state to its listener: networkUp with the last type and
        // subtype when connected, otherwise networkDown.
        if (lastCallState != null && lastCallState.listener != null) {
            if (lastCallState.connected)
                lastCallState.listener.networkUp(lastCallState.lastType, lastCallState.lastSubtype);
            else
                lastCallState.listener.networkDown();
        }

        CoreServiceManager host = serviceHost;
        if (host.serviceStateManager != null) {
            // Then the audio controller is told the voice call ended, and listeners get code 0.
            host.serviceStateManager.voiceCallEnded();
        }

        if (host.coreEventHandler != null) {
            host.coreEventHandler.notifyListenersWithCode(0);
        }
    }

    public final void checkNetworkStatus() {
        final NetworkPlatform networkMonitor = this.networkMonitor;
        if (networkMonitor != null) {
            // updateConnected(true) re-evaluates connectivity. Offline passes (1, 0) to
            // updateErrorBits and reports a service failure; online passes the swapped pair (0, 1)
            // and reports none.
            boolean connected =
                    networkMonitor.updateConnected(true);
            CoreServiceManager host = serviceHost;
            if (!connected) {
                Debugger.i(TAG, "checkNetworkStatus: offline");
                host.updateErrorBits(1, 0);
                host.serviceFailureNotify(true);
            } else {
                Debugger.i(TAG, "checkNetworkStatus: online");
                host.updateErrorBits(0, 1);
                host.serviceFailureNotify(false);
            }
        }
    }

    /**
     * Sends an HTTP request to the portal's system-about endpoint with a JSON Accept header. The
     * request carries the CA certificate bundled as the portal_ca raw resource. Its callback is a
     * ModelCheckListener wrapping a SettingsActionListener built from CallUtils' timer.
     */
    public final void fetchSystemAbout() {
        NetworkStateManager networkManager = this;

        int timer = CallUtils.getTimer();
        SettingsActionListener listener = new SettingsActionListener(timer, networkManager);

        final NetworkPlatform networkMonitor = networkManager.networkMonitor;

        HttpRequest request = new HttpRequest(networkMonitor);
        if (request.transaction != null) {
            DebugLog.debug0(1, "HTTP: Already doing a transaction");
        } else {
            request.method = 0;
        }
        request.setUrl("https://portal.service.example:9998/api/v2/about/system");
        request.addProperty("ACCEPT", "application/json");
        request.customCertStream = appContext.getResources().openRawResource(R.raw.portal_ca);
        ModelCheckListener callback = new ModelCheckListener(listener, networkMonitor);
        request.listener = callback;
        // If the request can't be submitted, the check time is recorded, CallUtils.checkState goes
        // back to 0 and satellite mode is switched off.
        if (!request.submit()) {
            Debugger.w("MLH", "Error starting transaction");
            CallUtils.lastCheckMillis = System.currentTimeMillis();
            CallUtils.checkState = 0;
            listener.setSatelliteMode(false);
        }
    }

    public final void updateNetworkType() {
        if (!ignoreNetworkChanges) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network, the previously stored type and indexes are kept.
            NetworkInfo ni = connectivityManager != null ?
                    connectivityManager.getActiveNetworkInfo() : null;
            if (ni != null) {
                Debugger.v(TAG, "ni type=" + ni.getType() + ", subtype=" + ni.getSubtype());
                setNetworkType(ni.getType(), ni.getSubtype());
            }
        }
    }

    /**
     * Ends the current circuit-switched voice call.
     * @return true if the call was reported as ended
     */
    public final boolean endCsCall() {
        CoreServiceManager host = serviceHost;
        boolean succeeded = false;
        try {
            // Three paths: Sonim devices use the vendor telephony API, API 28 and up use
            // TelecomManager, and older releases reach the hidden getITelephony method by
            // reflection. Any exception is logged and returns false.
            if(PlatformTunablesHelper.tunables() instanceof Sonim) {
                if (host.sonimManager != null) {
                    Debugger.i(TAG, "Use Sonim API to end call");
                    succeeded = host.sonimManager.getTelephony().endCall();
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Debugger.i(TAG, "Use TelecomManager to end call");
                    final Context context = appContext;
                    TelecomManager telecomManager = (TelecomManager)
                            context.getSystemService(Context.TELECOM_SERVICE);
                    if (telecomManager != null) {
                        telecomManager.endCall();
                    }
                } else {
                    Debugger.i(TAG, "Use ITelephony to end call telephonyManager=" + telephonyManager);
                    if (telephonyManager != null) {
                        Class clazz = Class.forName(telephonyManager.getClass().getName());
                        Method method = clazz.getDeclaredMethod("getITelephony");
                        // getITelephony is not public, so access must be forced before invoking
                        // it.
                        method.setAccessible(true);
                        ITelephony iTelephony = (ITelephony) method.invoke(telephonyManager);
                        if (iTelephony != null) {
                            succeeded = (Boolean) iTelephony.getClass().getMethod("endCall").invoke(iTelephony);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Debugger.e(TAG, "Fail: endCsCall: " + e);
        }
        return succeeded;
    }

    public final String getPhoneNumber() {
        // Before API 30, READ_PHONE_STATE is enough; from API 30, every permission in
        // phoneStateNumberPermissions must be granted, otherwise null is returned.
        final boolean permitted = Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                ? PermissionUtils.isPermissionGranted(appContext, Manifest.permission.READ_PHONE_STATE)
                : PermissionUtils.getMissingPermissions(appContext,
                        PermissionUtils.phoneStateNumberPermissions).length == 0;
        if (!permitted) {
            return null;
        }
        final String deviceId;
        // Emulator product names return null without querying telephony.
        if (Build.PRODUCT.equals("google_sdk") || Build.PRODUCT.startsWith("sdk_phone") ||
                Build.PRODUCT.startsWith("sdk_gphone") || Build.PRODUCT.equals("generic") ||
                Build.PRODUCT.equals("generic_x86")) {
            deviceId = null;
        } else {
            if (telephonyManager != null) {
                try {
                    String number = telephonyManager.getLine1Number();
                    // Numbers of 10 or more characters keep only their last 10, so a 12-character
                    // number loses its first 2. Shorter numbers come back unchanged, and an
                    // exception falls through to null.
                    return number != null && number.length() >= 10 ? number.substring(number.length() -
                                10) : number;
                } catch (Exception e) {}
            }
            deviceId = null;
        }
        return deviceId;
    }

    public final int getPhoneCallState() {
        boolean permissionGranted =
                PermissionUtils.isPermissionGranted(appContext, Manifest.permission.READ_PHONE_STATE);
        Debugger.v(TAG, "getPhoneCallState telephonyManager=" + telephonyManager +
                ", perm=" + permissionGranted);

        // Stays 0 when permission is missing, telephony is absent or the query throws; 0 is then
        // replaced by defaultCallState.
        int callState = 0;

        try {
            if (telephonyManager != null && permissionGranted) {
                callState = telephonyManager.getCallState();
            }
        } catch (Exception e) {
            Debugger.w(TAG, "Fail getPhoneCallState: e=" + e.getMessage());
        }

        return callState != 0 ? callState : defaultCallState;
    }

    public final void onIncomingCall() {
        CoreServiceManager host = serviceHost;

        if (host.serviceStateManager != null) {
            Debugger.i("Audio", "setVoiceCallActive");
            host.serviceStateManager.voiceCallActive = true;
            host.serviceStateManager.startBluetoothAlwaysOnIfNeeded(false);
        }

        // On 1xRTT, CDMA and EVDO rev 0 or A data, voice and data can't run together. The service
        // is marked failed with error bit 2, the network receiver is disabled and the state is
        // posted. The core manager then gets a CallActionTask with argument 1, and the method
        // returns before priority handling and listener notification.
        if(connectivityType == ConnectivityManager.TYPE_MOBILE &&
                (connectivitySubtype == TelephonyManager.NETWORK_TYPE_1xRTT ||
                        connectivitySubtype == TelephonyManager.NETWORK_TYPE_CDMA ||
                        connectivitySubtype == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                        connectivitySubtype == TelephonyManager.NETWORK_TYPE_EVDO_A)) {
            Debugger.i(TAG, "Voice call. Network (" + connectivitySubtype +
                    ") does not support simultaneous voice/data");
            host.errorBits |= 2;
            host.serviceFailed = true;

            if(networkCallback != null) { // Disable receiver
                networkCallback.enabled = false;
            }

            host.postStateUpdate();

            final PlatformMarkerG listener = networkMonitor.listener;
            if(listener != null) {
                // The cast requires the monitor's listener, when non-null, to be a CoreListener.
                final CoreManager manager = ((CoreListener) listener).manager;
                manager.eventQueue.enqueue(new CallActionTask(manager, 1));
            }
            return;
        }


        int callPriority = 2;
        Configuration configuration = host.configStore.getConfig();
        if (configuration != null) {
            callPriority = configuration.callPriority.use;
        }

        // Read directly; without permission or telephony it stays CALL_STATE_IDLE.
        int callState = TelephonyManager.CALL_STATE_IDLE;
        if (telephonyManager != null &&
                PermissionUtils.isPermissionGranted(appContext, Manifest.permission.READ_PHONE_STATE)) {
            callState = telephonyManager.getCallState();
        }

        boolean inPttCall = host.callManager != null && host.callManager.hasActiveCalls();
        boolean inInitiatedEmergency = host.callManager != null && host.callManager.getEmergencyMode() == EmergencyMode.INITIATOR;

        Debugger.i(TAG, "incomingCall callPriority=" + callPriority + ", callState=" + callState + ", inPttCall=" + inPttCall
                + ", inInitiatedEmergency" + inInitiatedEmergency);

        // Unlike onCallAnswered, priority 2 ends PTT only once the phone is off-hook, or already
        // while ringing on Sonim devices. Otherwise the last branch accepts the voice call and
        // leaves PTT running.
        if (inPttCall || inInitiatedEmergency) {
            // PTT call in progress. Decide which to favor
            if (inInitiatedEmergency || callPriority == 1 ||
                    callPriority == 3) {
                // Favor EPTT and reject call
                Debugger.i(TAG, "EPTT has priority. Rejecting voice call");
                if (!endCsCall()) {
                    Debugger.e(TAG, "Fail: incomingCall: endCsCall");
                }
            } else if (callPriority == 2 &&
                    ((callState == TelephonyManager.CALL_STATE_OFFHOOK) ||
                            (PlatformTunablesHelper.tunables() instanceof Sonim &&
                                            (callState == TelephonyManager.CALL_STATE_RINGING)))) {
                // Favor voice call. end eptt
                Debugger.i(TAG, "Voice has priority. Ending EPTT call");
                host.callManager.endAllCalls(11, false);
            } else {
                // No preference. Accept voice call. Leave EPTT alone
                Debugger.i(TAG, "No preference. Accept voice call. Leave EPTT alone");
                if (host.callManager.selectedTxCall != null) {
                    host.callManager.selectedTxCall.cancelEmergency();
                }
            }
        }


        if (host.coreEventHandler != null) {
            host.coreEventHandler.notifyListenersWithCode(1);
        }
    }

    public final boolean registerTelephonyCallback() {
        // Registration is only needed on API > 30 while no callback is registered
        boolean registered = Build.VERSION.SDK_INT <= Build.VERSION_CODES.R || telephonyCallback != null;

        // On API 31 and up with no callback yet, a new executor and holder are made and
        // registered. The result is true only if registration succeeds, and false when permission
        // is missing, telephony is absent or registration throws. On API 30 and below, or when a
        // callback already exists, it returns true at once.
        if (!registered && telephonyManager != null) {
            // Clears any leftover registration and shuts down its executor before new ones replace
            // them.
            unregisterTelephonyCallback();

            if (PermissionUtils.isPermissionGranted(appContext, Manifest.permission.READ_PHONE_STATE)) {
                telephonyExecutor = Executors.newSingleThreadExecutor();
                telephonyCallback = new TelephonyCallbackHolder(this);
                try {
                    telephonyManager.registerTelephonyCallback(telephonyExecutor,
                            telephonyCallback.callback);
                    return true;
                } catch (Exception e) {
                    Debugger.w(TAG, "Fail registerTelephonyCallback: " + e);
                }
            } else {
                Debugger.w(TAG, "Skip registerTelephonyCallback: need READ_PHONE_STATE permission");
            }
        }
        return registered;
    }

    public final void unregisterTelephonyCallback() {
        // Only API 31 and up have telephony callbacks. An IllegalStateException leaves
        // telephonyCallback set. The executor is shut down either way, but the field keeps its
        // reference until registerTelephonyCallback replaces it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            if (telephonyManager != null && telephonyCallback != null) {
                try {
                    telephonyManager.unregisterTelephonyCallback((
                            TelephonyStateListener) telephonyCallback.callback);
                    telephonyCallback = null;
                } catch (IllegalStateException e) {}
            }
            if (telephonyExecutor != null) {
                telephonyExecutor.shutdown();
            }
        }
    }

    /**
     * The name of a signal strength level from CellSignalStrength.getLevel(), 0 (none) to 4
     * (great).
     */
    public static String levelName(int level) {
        switch (level) {
            case 0: return "none";
            case 1: return "poor";
            case 2: return "moderate";
            case 3: return "good";
            case 4: return "great";
            default: return "unknown";
        }
    }

    /** Holds the phone maker's network service that can force the network type, when the device has one. */
    public final VendorNetworkServices sonimManager = new VendorNetworkServices();

    /** Set once a network type was forced through the vendor's network service. */
    public boolean networkForced;

    /** The last forced network mode and network type, -1 before any was forced. */
    public int forcedMode = -1;
    public int forcedNetwork = -1;

    /** The vendor network services this device offers; no such service is here, so csmService stays null. */
    public static final class VendorNetworkServices {
        public Object csmService;
    }

    /** Forces the network mode and type through the vendor's network service; without that service only the choice is kept. */
    public final void forceNetwork(int mode, int network) {
        // Whether or not csmService is set, this only logs and records the requested mode and
        // network; networkForced is not changed here.
        Debugger.i(TAG, "forceNetwork mode=" + mode + ", network=" + network + ", service=" + sonimManager.csmService);
        forcedMode = mode;
        forcedNetwork = network;
    }
}
