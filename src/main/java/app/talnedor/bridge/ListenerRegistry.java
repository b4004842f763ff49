/*
 * Bundles many unrelated callback roles into one class: the integer kind set at construction picks
 * the role, and each method casts the untyped target to the type that role needs. The roles are:
 * sorted listener lists that the service's notifiers snapshot before posting events; network,
 * voice-call and emergency-voice transitions; results of webservice transactions for config
 * updates, contact list lookups and list syncing; signaling socket events; and carrier quality
 * parsed from a JSON answer. Interface methods shared by several roles switch on kind, for example
 * complete and deliver on 26, 28 and the rest, and onText, onStarted and onPacket on 21. Static
 * helpers report the app's version, route log lines, and look up the bound service's listener
 * lists so that app listeners can be added or removed once. A method called on an instance whose
 * target is of another type throws a ClassCastException, so callers must pair each method with the
 * instance built for its role.
 */
package app.talnedor.bridge;

import app.voice.AudioController;


import app.contacts.ContactListChecker;
import app.contacts.WebserviceTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Build;
import android.util.JsonReader;
import android.util.Log;

import com.milalia.eptt.android.service.ServiceHolder;
import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.service.AbstractServiceBase;
import com.milalia.eptt.android.service.CallEndHandler;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.PttListener;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.service.ServiceMarker2;
import dispatch.ProfileConnectTask;

import com.milalia.eptt.android.common.EmergencyMode;
import com.milalia.eptt.android.common.ReceiverListener;
import com.milalia.eptt.android.common.EmergencyListener;
import com.milalia.eptt.android.common.RockerSwitchListener;
import app.input.CallObserver;
import com.milalia.eptt.android.service.EmergencyButtonController;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.EmergencyCallManager;
import com.milalia.eptt.android.service.ServiceStateManager;
import com.milalia.eptt.android.service.ESChatService;
import com.milalia.eptt.android.service.MessageCache;
import com.milalia.eptt.android.service.KeyCreationCallback;
import com.milalia.eptt.android.service.PlatformServiceBase;
import com.milalia.eptt.android.service.OrderedHolder;
import com.milalia.eptt.android.service.CallEventRunnable;
import com.milalia.eptt.android.service.CallNotifier;
import com.milalia.eptt.android.service.CallEventDispatcher;
import com.milalia.eptt.android.service.NetworkStateMonitor;
import com.milalia.eptt.android.service.NetworkChangeReceiver;
import com.milalia.eptt.android.service.NetworkStateManager;
import com.milalia.eptt.android.service.ServiceMessageTask;
import com.milalia.eptt.android.service.ServiceEventHandler;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.common.ListManagementResponse;
import com.milalia.eptt.core.common.OauthAccessToken;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.core.common.TransactionProcessorError;
import com.milalia.eptt.core.platform.ConnectionListener;
import com.milalia.eptt.core.platform.DataListener;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.MessageCodec;
import com.milalia.eptt.core.platform.NetworkTypeNames;
import com.milalia.eptt.core.webservice.WebserviceFailureResponse;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.VoiceEventListener;
import app.voice.VoiceRecorder;
import com.milalia.eptt.jcommon.EmergencyVoiceSender;

import app.sod.DispatchEventTask;
import app.sod.SocketErrorTask;
import app.signaling.SignalingConnection;
import app.call2.CallManager;
import app.call2.CallInstance;
import app.call2.CallSession;
import app.call2.DeferredAction;
import app.messagedb.TimerScheduler;
import app.messagedb.CursorReader;
import app.messagedb.MessageDatabase;
import app.callmanager.ManagerRef;
import app.callmanager.ConfigErrorHandler;
import app.callmanager.CoreManager;
import app.callmanager.DndTask;
import app.listsync.ListClient;
import app.transaction.Transaction;
import app.transaction.TransactionListener;
import app.session.DeviceRegistrar;
import app.callbacks.Condition;
import app.callbacks.Task;
import app.callbacks.PairConsumer;
import app.callbacks.ValueConsumer;
import app.callbacks.ValueMapper;
import app.callbacks.ValuePredicate;
import app.support.TaskRunnable;
import app.carrier.CarrierStatus;
import app.socket.SocketSession;
import app.voice.LogHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Each interface method reads this.target through a cast, so one instance answers for only the
 * interfaces that match its target's type. The listener-list role (kind 18) keeps OrderedHolder
 * wrappers in an ArrayList and guards every list operation with the instance's own monitor.
 */
public final class ListenerRegistry implements VoiceEventListener, EmergencyListener, ReceiverListener, RockerSwitchListener, CursorReader, DataListener, ConnectionListener, ValueConsumer, ValuePredicate, PairConsumer, TransactionListener {
    /**
     * Kinds that the shown code switches on or sets: 6 for Field, 9 with no target, 10 with a null
     * target, 11 for EmergencyCallManager, 12 for MessageCache, 13 for CoreServiceManager, 14 for
     * EmergencyButtonController, 18 for the list, 20 for NetworkPlatform, 21 for SocketSession, 23
     * for Condition, 26 for DeviceRegistrar and 28 for ContactListChecker.
     */
    public int kind;
    /**
     * Untyped role object that every method casts. It stays null for kinds 9 and 10, so any method
     * that dereferences it on those kinds throws.
     */
    public Object target;
    /** The D-pad device the app graph picks once for this device (DependencyProvider.selectDpadImplementation). */
    public Object dpadDevice;

    /**
     * Kind 10 keeps a null target, kind 18 gets an empty ArrayList ready for addItem, and any
     * other kind gets a fresh kind-9 instance as its target. For example, new ListenerRegistry(18)
     * yields an empty listener list, and new ListenerRegistry(5) wraps another ListenerRegistry.
     */
    public ListenerRegistry(int kind) {
        this.kind = kind;
        if (kind != 10) {
            if (kind != 18) {
                this.target = new ListenerRegistry();
                return;
            }
            this.target = new ArrayList<>();
            return;
        }
    }

    /**
     * Looks up the package info registered for the service class. With withBuild set, the version
     * code is appended, so versionName "32.1" with code 7 yields "32.1 (Build 7)"; without it only
     * the name is returned. When no package info is found the result is "Unknown".
     */
    public static String getVersionName(Context context, boolean withBuild) {
        PackageInfo info = TimerScheduler.getPackageInfoFor(context, ESChatService.class, 0);
        String name;
        if (info != null) {
            if (withBuild) {
                long longVersionCode;
                // getLongVersionCode exists from API 28 on; older systems only have the int
                // versionCode field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    longVersionCode = info.getLongVersionCode();
                } else {
                    longVersionCode = info.versionCode;
                }
                // bit 16 of the version code is masked out for this package
                long build = context.getPackageName().equals("com.milalia.eptt.android") ? longVersionCode & ~0x10000L
                        : longVersionCode;
                // With the masked package, a version code of 65543 (0x10007) loses bit 16 and is
                // shown as "Build 7". Other package names show the code unchanged.
                name = info.versionName + " (Build " + build + ")";
            } else {
                name = info.versionName;
            }
        } else {
            name = "Unknown";
        }
        return name;
    }

    /**
     * Writes through Debugger when a Debugger instance exists, and otherwise through Android's
     * info log under the shared LOG_TAG, with tag and message joined by a space, so lines written
     * before Debugger is set up are not lost.
     */
    public static void logInfo(String tag, String message) {
        if (Debugger.getInstance() != null) {
            Debugger.v(tag, message);
        } else {
            Log.i(TimerScheduler.LOG_TAG, tag + " " + message);
        }
    }

    /**
     * Same routing as logInfo, but at error level with the fixed "ESCSERV" tag and the exception
     * attached. On the fallback path "ESCSERV " is prefixed to the message.
     */
    public static void logError(String message, Exception exception) {
        if (Debugger.getInstance() != null) {
            Debugger.e("ESCSERV", message, exception);
        } else {
            Log.e(TimerScheduler.LOG_TAG, "ESCSERV ".concat(message), exception);
        }
    }

    /**
     * Returns -1 when the package info is missing. With raw false and the named package, bit 16 is
     * cleared, so 65543 gives 7; raw true returns 65543 as stored.
     */
    public static long getVersionCode(Context context, boolean raw) {
        PackageInfo info = TimerScheduler.getPackageInfoFor(context, ESChatService.class, 0);
        if (info != null) {
            long longVersionCode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                longVersionCode = info.getLongVersionCode();
            } else {
                longVersionCode = info.versionCode;
            }
            return !raw && context.getPackageName().equals("com.milalia.eptt.android") ? longVersionCode & ~0x10000L
                    : longVersionCode;
        }
        return -1L;
    }

    /**
     * Target is a ServiceStateManager. Reads the stored activation code, falling back to the
     * "UNKNOWN" key when the code is not valid, and returns bit 0 of the int stored under
     * "serviceStates.<code>". The result is 0 when that entry is missing.
     */
    public final int getActivationState() {
        ServiceStateManager serviceStateManager = (ServiceStateManager) this.target;
        String string = serviceStateManager.prefs.getString("activationCode", null);
        boolean validActivationCode = Helpers.isStringValidActivationCode(string);
        String unknown = "UNKNOWN";
        if (!validActivationCode) {
            string = "UNKNOWN";
        }
        int state = 0;
        if (string != null) {
            String key = "serviceStates.".concat(string);
            SharedPreferences sharedPreferences = serviceStateManager.prefs;
            // A default of -1 marks a missing key, and only a present key is read again with
            // default 0. A stored 3 gives 1, and a stored 2 gives 0.
            if (sharedPreferences.getInt(key, -1) != -1) {
                String current = sharedPreferences.getString("activationCode", null);
                state = sharedPreferences.getInt("serviceStates." + (Helpers.isStringValidActivationCode(current) ? current : unknown), 0) & 1;
            }
        }
        return state;
    }

    /**
     * Target is a TimerScheduler; this is true while a timer is pending for the given service.
     */
    public final boolean isAvailable(PlatformServiceBase platformServiceBase) {
        return ((TimerScheduler) this.target).hasTimer(platformServiceBase);
    }

    /**
     * Schedules the service's timer to fire after delay on the TimerScheduler target; acquire
     * cancels the same timer, so the two calls form a pair.
     */
    public final void release(PlatformServiceBase platformServiceBase, long delay) {
        ((TimerScheduler) this.target).schedule(platformServiceBase, delay);
    }

    /** The user's DND service state (kind 13, on the ServiceStateManager), as setDndMode stores it. */
    public final int getDndState() {
        return ((ServiceStateManager) this.target).serviceStates.dnd;
    }

    /**
     * Any value other than 1 is logged as OFF but stored exactly as given. The value is saved
     * through saveServiceStates before updateCoreServiceStates runs, so the core is updated only
     * after the state is persisted.
     */
    public final void setDndMode(int dnd) {
        DebugLog.event("SERVICE_STATE DND=%s", dnd == 1 ? "ON" : "OFF");
        ServiceStateManager serviceStateManager = (ServiceStateManager) this.target;
        Debugger.i("SSSP", "setUserDnd " + dnd);
        serviceStateManager.serviceStates.dnd = dnd;
        serviceStateManager.saveServiceStates();
        serviceStateManager.service.updateCoreServiceStates();
    }

    /**
     * Kind 21 ignores the event. Every other kind queues a DispatchEventTask with code 3 on the
     * signaling connection's config queue, capturing the tcpSocket current at the moment of the
     * call.
     */
    @Override
    public final void onStarted() {
        switch (this.kind) {
            case 21:
                break;
            default:
                {
                    SignalingConnection signalingConnection = (SignalingConnection) this.target;
                    signalingConnection.config.enqueue(new DispatchEventTask(signalingConnection, 3, signalingConnection.tcpSocket));
                    break;
                }
        }
    }

    /**
     * The argument is ignored and the target Task simply runs, which lets a Task serve wherever a
     * single-value consumer is expected.
     */
    @Override
    public final void accept(Object object) {
        ((Task) this.target).run();
    }

    /**
     * Sets the network state manager's call state to 1 and marks the voice call active on the
     * audio controller, possibly starting Bluetooth. It then lets the voice call take priority
     * over PTT calls and notifies the core event listeners with code 1. The error line is logged
     * only when yieldToVoiceCall ended nothing.
     */
    @Override
    public final void onStart() {
        NetworkStateManager networkStateManager = (NetworkStateManager) this.target;
        networkStateManager.defaultCallState = 1;
        AudioController audio = networkStateManager.serviceHost.serviceStateManager;
        if (audio != null) {
            Debugger.i("Audio", "setVoiceCallActive");
            audio.voiceCallActive = true;
            audio.startBluetoothAlwaysOnIfNeeded(false);
        }
        if (!yieldToVoiceCall()) {
            Debugger.e("SNM GPSL", "incomingCall callManager=" + ((NetworkStateManager) this.target).serviceHost.callManager);
        }
        ServiceEventHandler callbacks = ((NetworkStateManager) this.target).serviceHost.coreEventHandler;
        if (callbacks != null) {
            callbacks.notifyListenersWithCode(1);
        }
    }

    /**
     * Parses a JSON object from the bytes as UTF-8 and turns "ul_carriers" into
     * CarrierStatus.quality, from 0 to 3. The status timestamp is refreshed whatever the outcome.
     */
    @Override
    public final void onBytes(byte[] bytes) {
        Debugger.i("MLH", "Got answer: ".concat(new String(bytes)));
        boolean done = false;
        int quality = 0;
        try {
            JsonReader jsonReader = new JsonReader(new InputStreamReader(new ByteArrayInputStream(bytes),
                    StandardCharsets.UTF_8));
            jsonReader.beginObject();
            quality = 0;
            // Reading stops as soon as ul_carriers has been read, so fields after it are never
            // looked at. A "dl_carriers" value is consumed and logged only, and any other field is
            // skipped.
            while (!done && jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (name.equals("ul_carriers")) {
                    CarrierStatus.ulCarriers = jsonReader.nextInt();
                    Debugger.i("MLH", "Got ul_carriers: " + CarrierStatus.ulCarriers);
                    int carriers = CarrierStatus.ulCarriers;
                    // Maps the carrier count to a quality: 8 or more gives 3, 1 to 7 gives 2, and
                    // 0 gives 1. A negative count leaves 0 and still ends the loop. For example,
                    // ul_carriers 5 yields quality 2.
                    if (carriers >= 8) {
                        quality = 3;
                    } else if (carriers > 0) {
                        quality = 2;
                    } else if (carriers == 0) {
                        quality = 1;
                        done = true;
                        continue;
                    }
                    done = true;
                    continue;
                }
                if (name.equals("dl_carriers")) {
                    Debugger.i("MLH", "Got dl_carriers: " + jsonReader.nextInt());
                    continue;
                }
                jsonReader.skipValue();
            }
            jsonReader.close();
        } catch (Exception exception) {
            // A parse failure is only logged. The quality keeps whatever value was reached before
            // the exception, which is 0 when ul_carriers was never read.
            Debugger.e("MLH", "Exception talking to Thales webservice", exception);
        }
        // Both static fields are written on every answer, including one that failed to parse, so
        // readers always see when the last answer arrived.
        CarrierStatus.updatedAt = System.currentTimeMillis();
        CarrierStatus.quality = quality;
    }

    /**
     * Returns the first row's column 0 as a long when it is above -1, and -1 for a null or empty
     * cursor, a negative value, or a failure. The cursor is closed on every path.
     */
    @Override
    public final Object readCursor(Cursor cursor) {
        long result = -1L;
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToNext();
                    long value = cursor.getLong(0);
                    if (value > -1L) {
                        result = value;
                    }
                }
            } catch (Exception exception) {
                // After a failure the cursor is closed here and nulled so that the finally block
                // does not close it a second time; the message database is then reset with true.
                Debugger.i("MDB", "Fail getMessageMidsOlderThan: " + exception);
                try {
                    cursor.close();
                } catch (Exception ignored) {}
                cursor = null;
                ((MessageDatabase) this.target).reset(true);
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {}
                }
            }
        }
        return result;
    }

    @Override
    public final void onEmergencyStart() {
        ((EmergencyButtonController) this.target).startEmergency();
    }

    /**
     * Call state goes back to 0. A network change held while the call was active is then replayed
     * to its monitor, and the audio controller and the core listeners (code 0) are told that the
     * call has ended.
     */
    @Override
    public final void onFinish() {
        Debugger.i("SNM GPSL", "call idle: " + ((NetworkStateManager) this.target).lastCallState + ", "
                + ((NetworkStateManager) this.target).serviceHost.serviceStateManager + ", " + ((NetworkStateManager) this.target).serviceHost.coreEventHandler);
        NetworkStateManager networkStateManager = (NetworkStateManager) this.target;
        networkStateManager.defaultCallState = 0;
        // The stored receiver holds the last connectivity report: connected replays networkUp with
        // the saved type and subtype, and otherwise networkDown runs. A null receiver or a null
        // monitor skips the replay.
        NetworkChangeReceiver pendingChange = networkStateManager.lastCallState;
        if (pendingChange != null) {
            NetworkStateMonitor monitor = pendingChange.listener;
            if (monitor != null) {
                if (pendingChange.connected) {
                    monitor.networkUp(pendingChange.lastType, pendingChange.lastSubtype);
                } else {
                    monitor.networkDown();
                }
            }
        }
        AudioController audio = ((NetworkStateManager) this.target).serviceHost.serviceStateManager;
        if (audio != null) {
            audio.voiceCallEnded();
        }
        ServiceEventHandler callbacks = ((NetworkStateManager) this.target).serviceHost.coreEventHandler;
        if (callbacks != null) {
            callbacks.notifyListenersWithCode(0);
        }
    }

    /**
     * Kind 21 ignores packets. Other kinds queue a DeferredAction carrying the packet, the current
     * tcpSocket and code 2 on the signaling connection's queue.
     */
    @Override
    public final void onPacket(Packet packet) {
        switch (this.kind) {
            case 21:
                break;
            default:
                {
                    SignalingConnection signalingConnection = (SignalingConnection) this.target;
                    signalingConnection.config.enqueue(new DeferredAction(signalingConnection, signalingConnection.tcpSocket, packet, 2));
                    break;
                }
        }
    }

    /**
     * A failed request to the carrier webservice sets quality to 0 and refreshes the timestamp.
     * The error and code are only logged.
     */
    @Override
    public final void onStatus(int error, int code, String string) {
        Debugger.i("MLH", "Error talking to Thales webervice: error=" + error + ", code=" + code);
        CarrierStatus.updatedAt = System.currentTimeMillis();
        CarrierStatus.quality = 0;
    }

    /**
     * Works like onStart but sets call state 2 and notifies with code 2. The audio controller is
     * marked active again and the PTT calls are yielded in the same way.
     */
    @Override
    public final void onIdle() {
        NetworkStateManager networkStateManager = (NetworkStateManager) this.target;
        networkStateManager.defaultCallState = 2;
        AudioController audio = networkStateManager.serviceHost.serviceStateManager;
        if (audio != null) {
            Debugger.i("Audio", "setVoiceCallActive");
            audio.voiceCallActive = true;
            audio.startBluetoothAlwaysOnIfNeeded(false);
        }
        if (!yieldToVoiceCall()) {
            Debugger.e("SNM GPSL", "answeredCall callManager=" + ((NetworkStateManager) this.target).serviceHost.callManager);
        }
        ServiceEventHandler callbacks = ((NetworkStateManager) this.target).serviceHost.coreEventHandler;
        if (callbacks != null) {
            callbacks.notifyListenersWithCode(2);
        }
    }

    /**
     * Failure callback for a transaction. Kind 26 forwards the error to the registrar's config
     * listener, kind 28 maps it to a contact-list result, and every other kind reports a fetch
     * error to the list syncer's cache state.
     */
    @Override
    public final void complete(Transaction transaction, int error, String string) {
        switch (this.kind) {
            case 26:
                ((DeviceRegistrar) this.target).listener.onConfigUpdateError(error, string);
                return;
            case 28:
                {
                    DebugLog.debug3(1, "LMv2: error: ", error, ": ", string);
                    Object[] objectArray = new Object[3];
                    objectArray[0] = TransactionProcessorError.getName(error);
                    String typeName;
                    // Transaction types 4096 to 4099 are given names for the event log only; any
                    // other type logs as UNKNOWN.
                    switch (transaction.type) {
                        case 4096:
                            typeName = "NON_SEARCH";
                            break;
                        case 4097:
                            typeName = "SEARCH";
                            break;
                        case 4098:
                            typeName = "CONTACT_INFO";
                            break;
                        case 4099:
                            typeName = "BLOCK";
                            break;
                        default:
                            typeName = "UNKNOWN";
                            break;
                    }
                    objectArray[1] = typeName;
                    // The network type comes from the checker's contacts object, which is cast to
                    // NetworkPlatform, and is logged next to the error name.
                    objectArray[2] = NetworkTypeNames.networkTypeName(((NetworkPlatform) ((ContactListChecker) this.target).contacts).getNetworkType());
                    DebugLog.event("LIST_MANAGER ERROR=%s TYPE=%s NETWORK=%s", objectArray);
                    // When a webservice task's callback has startCore set, the group entry behind
                    // its DndTask is marked blocked. The same step runs in deliver when parsing
                    // fails.
                    if (transaction instanceof WebserviceTask) {
                        KeyCreationCallback callback = ((WebserviceTask) transaction).listener2;
                        if (callback != null) {
                            DndTask update = (DndTask) callback.context;
                            if (callback.startCore) {
                                ((GroupList.Entry) update.dndState.entry).blocked = true;
                            }
                        }
                    }
                    // Errors 3, 4 and 7 give result 2, error 6 reports nothing, and any other
                    // error gives 14. For example, error 5 gives onResult(14).
                    if (error != 3 && error != 4 && error != 7) {
                        if (error != 6) {
                            ((ContactListChecker) this.target).state.onResult(14);
                        }
                    } else {
                        ((ContactListChecker) this.target).state.onResult(2);
                    }
                    return;
                }
            default:
                {
                    DebugLog.event("LIST_SYNCER ERROR=%s NETWORK=%s",
                            TransactionProcessorError.getName(error),
                            NetworkTypeNames.networkTypeName(((ListClient) this.target).transport.getNetworkType()));
                    // Error 5 is passed as retry 1 and every other error as 0, together with the
                    // error text.
                    int retry = error == 5 ? 1 : 0;
                    ((ListClient) this.target).session.cache.state.onFetchError(retry, string);
                    return;
                }
        }
    }

    @Override
    public final void onEmergencyEnd() {
        ((EmergencyButtonController) this.target).endEmergency();
    }

    /**
     * Wraps the item in an OrderedHolder, rejects it when the list already contains an equal
     * holder, then appends it and re-sorts. Any exception from the add or the sort is swallowed,
     * and the list size is still returned.
     */
    public final synchronized int addItem(Object object) {
        OrderedHolder orderedHolder = new OrderedHolder(object);
        if (((ArrayList) this.target).contains(orderedHolder)) {
            throw new IllegalArgumentException("duplicate item");
        }
        try {
            ((ArrayList) this.target).add(orderedHolder);
            Collections.sort((ArrayList) this.target);
        } catch (Exception exception) {}
        return ((ArrayList) this.target).size();
    }

    /**
     * Copies the wrapped values into a new list in the current sorted order. Callers iterate or
     * post from this copy rather than from the live list, so listeners may be added or removed
     * meanwhile.
     */
    public final synchronized ArrayList snapshotItems() {
        ArrayList arrayList = new ArrayList<>(((ArrayList) this.target).size());
        for (OrderedHolder orderedHolder : (ArrayList<OrderedHolder>) this.target) {
            arrayList.add(orderedHolder.value);
        }
        return arrayList;
    }

    /**
     * Compares the wrapped values by identity, so a distinct object that is equal to a listed one
     * is not found.
     */
    public final synchronized boolean containsItem(Object object) {
        for (OrderedHolder orderedHolder : (ArrayList<OrderedHolder>) this.target) {
            if (orderedHolder.value == object) {
                return true;
            }
        }
        return false;
    }

    /**
     * Success callback with the response body. Kind 26 handles access-token and configuration
     * responses for the DeviceRegistrar, kind 28 handles contact-list responses, and every other
     * kind handles list-sync responses.
     */
    @Override
    public final void deliver(Transaction transaction, byte[] byArray) {
        switch (this.kind) {
            case 26:
                {
                    DeviceRegistrar registrar = (DeviceRegistrar) this.target;
                    String text = Helpers.byteArrayToString(byArray);
                    int length = text.length();
                    // the raw access token response is not written to the log
                    if (!registrar.requestInFlight && (DebugLog.getFilter() & 0x20) == 32) {
                        DebugLog.debug0(32, "CU: Got data: ");
                        // Logs the text in slices of at most 1024 characters. A 2500-character
                        // body is written as slices of 1024, 1024 and 452.
                        for (int offset = 0; offset < length; offset += 1024) {
                            int chunk = length - offset;
                            if (1024 <= chunk) {
                                chunk = 1024;
                            }
                            DebugLog.debug0(32, text.substring(offset, chunk + offset));
                        }
                    }
                    // While requestInFlight is set, the body is read as an OAuth access-token
                    // response; otherwise it is read as a configuration file.
                    boolean tokenRequest = registrar.requestInFlight;
                    MessageCodec parser = registrar.jsonParser;
                    if (tokenRequest) {
                        OauthAccessToken token = parser.parseAccessTokenResponse(text);
                        if (token != null && token.access_token != null) {
                            ConfigErrorHandler listener = registrar.listener;
                            DebugLog.debug0(8, "CM: Got access token. Try to get config");
                            CoreManager coreManager = listener.callManager;
                            // The token is used only while the core runs. The session state moves
                            // to 10 and the modules stop before the authorized config request is
                            // sent with the stored config URL and device token.
                            if (coreManager.coreRunning) {
                                coreManager.setSessionState(10);
                                coreManager.stopModules();
                                DebugLog.event("CONFIG_UPDATE ACCESS_TOKEN NETWORK=%s",
                                        NetworkTypeNames.networkTypeName(coreManager.transport.getNetworkType()));
                                coreManager.messageChannel.sendAuthorized(coreManager.configuration.oauthConfig.configUrl,
                                        coreManager.provisionInfo.deviceToken, token.access_token, null, null);
                            } else {
                                DebugLog.debug0(2, "CM: Core not running. Drop access token.");
                            }
                        } else {
                            // A missing token or access_token string is reported as error 5.
                            registrar.listener.onConfigUpdateError(5, "Config Update Failure: ERROR_BAD_CONFIG");
                        }
                    } else {
                        // The failure object is null on success; a non-null failure skips every
                        // configuration branch below.
                        Configuration configuration = new Configuration();
                        WebserviceFailureResponse.Failure failure = parser.parseConfigurationFile(configuration, text);
                        // When the parsed config declares an encoding other than the current
                        // system encoding, the same text is parsed again into a fresh
                        // Configuration, and that second result replaces the first.
                        if (failure == null && !configuration.encoding.equalsIgnoreCase(Helpers.getSystemEncoding())) {
                            DebugLog.debug3(2,
                                    "CU: The encoding of the received config did not match what we expected. Re-decode it. ",
                                    configuration.encoding, " != ", Helpers.getSystemEncoding());
                            configuration = new Configuration();
                            failure = parser.parseConfigurationFile(configuration, text);
                        }
                        // Forwards the webservice failure code, plus the detail value when details
                        // are present, to the config listener.
                        if (failure != null) {
                            ConfigErrorHandler listener = registrar.listener;
                            int code = failure.code;
                            WebserviceFailureResponse.Details details = failure.details;
                            listener.onConfigUpdateWsError(code, details != null ? details.value : null);
                        } else {
                            // A provision config with a config URL is stored on the core manager
                            // and forwarded to the service bridge, and then a request with the
                            // public key is sent to its URL. The method returns here whether or
                            // not the core runs. A provision config without a URL falls through to
                            // the checks below.
                            if (configuration.provisionInfo != null) {
                                DebugLog.debug0(8, "CU: Got provision config");
                                Configuration.ProvisionInfo provisionInfo = configuration.provisionInfo;
                                if (provisionInfo.configUrl != null) {
                                    ConfigErrorHandler listener = registrar.listener;
                                    DebugLog.debug1(32, "CM: provisionConfigInd: ", provisionInfo);
                                    CoreManager coreManager = listener.callManager;
                                    if (coreManager.coreRunning) {
                                        DebugLog.event("CONFIG_UPDATE PROVISION_CONFIG NETWORK=%s",
                                                NetworkTypeNames.networkTypeName(coreManager.transport.getNetworkType()));
                                        coreManager.provisionInfo = provisionInfo;
                                        ServiceEventHandler relay = coreManager.serviceBridge;
                                        // Once the relay is released, the message to the service
                                        // is no longer posted, but the request with the public key
                                        // is still sent.
                                        if (!relay.released) {
                                            relay.handler.post(new ServiceMessageTask(relay, 0, provisionInfo));
                                        }
                                        coreManager.messageChannel.sendWithPublicKey(provisionInfo.configUrl, provisionInfo.deviceToken);
                                        return;
                                    }
                                    DebugLog.debug0(2, "CM: Core not running. Drop provision config.");
                                    return;
                                }
                            }
                            // An invalid config that still passes the OAuth check starts user
                            // authentication; it is not reported as an error.
                            boolean valid = configuration.isValid();
                            if (!valid && Helpers.isValidOAuthConfig(configuration)) {
                                ConfigErrorHandler listener = registrar.listener;
                                DebugLog.debug0(8, "CM: oauthConfigInd");
                                CoreManager coreManager = listener.callManager;
                                if (coreManager.coreRunning) {
                                    coreManager.configuration = configuration;
                                    // Feature key slot 5 of the new config becomes the debug log
                                    // filter, and its encoding becomes the system encoding before
                                    // state 15 is set.
                                    DebugLog.setFilter(configuration.featureKeyInts[5]);
                                    Helpers.setSystemEncoding(coreManager.configuration.encoding);
                                    coreManager.setSessionState(15);
                                    coreManager.provisionAttempts = 0;
                                    DebugLog.event("CONFIG_UPDATE OAUTH_CONFIG NETWORK=%s",
                                            NetworkTypeNames.networkTypeName(coreManager.transport.getNetworkType()));
                                    ServiceEventHandler relay = coreManager.serviceBridge;
                                    Configuration.OauthConfig oauthConfig = configuration.oauthConfig;
                                    String oauthUrl = oauthConfig.oauthUrl;
                                    String accessUrl = oauthConfig.accessUrl;
                                    // The response type is "code" when an access URL is present
                                    // and non-empty, and "token" otherwise.
                                    String responseType = accessUrl != null && !accessUrl.isEmpty() ? "code" : "token";
                                    if (!relay.released) {
                                        LogHelper.logInfoStrings("userAuthenticationRequired: url=", oauthUrl, "MO");
                                        relay.handler.post(new ProfileConnectTask(relay, oauthUrl, responseType, 7));
                                    }
                                } else {
                                    DebugLog.debug0(2, "CM: Core not running. Drop oauth config.");
                                }
                            } else {
                                // Only a valid config takes this path.
                                if (valid) {
                                    boolean[] featureKeys = configuration.featureKeys;
                                    // When feature flag 10 is set, flag 9 is forced off before the
                                    // config is used.
                                    if (featureKeys[10]) {
                                        featureKeys[9] = false;
                                    }
                                    ConfigErrorHandler listener = registrar.listener;
                                    DebugLog.debug1(32, "CM: userConfigInd: ", configuration);
                                    CoreManager coreManager = listener.callManager;
                                    // Three outcomes: the config is dropped when the core is
                                    // stopped; provisioning (state 10) with missing or
                                    // non-positive identity or server fields bails out; otherwise
                                    // the config is applied.
                                    if (!coreManager.coreRunning) {
                                        DebugLog.debug0(2, "CM: Core not running. Drop user config.");
                                    } else if (coreManager.sessionState == 10 && (configuration.userId <= 0
                                            || configuration.username == null || configuration.userToken < 0
                                            || configuration.serverName == null || configuration.serverPort <= 0
                                            || configuration.serverUrl == null || configuration.globalToken < 0)) {
                                        // The bail-out sets session state 1, reports error 38
                                        // through the service bridge and resets the core.
                                        DebugLog.debug0(1, "CM: Invalid client config during provisioning. Bail out.");
                                        coreManager.setSessionState(1);
                                        coreManager.serviceBridge.reportError(38, null);
                                        coreManager.reset();
                                    } else {
                                        // When the list URL changed, or the server URL changed,
                                        // queued transactions of type 2 are cancelled. A null
                                        // current list URL counts as no list change, and there is
                                        // no check at all when there is no current config.
                                        Configuration current = coreManager.configuration;
                                        if (current != null) {
                                            String listUrl = current.listUrl;
                                            if (listUrl == null || listUrl.equals(configuration.listUrl)) {
                                                String serverUrl = coreManager.configuration.serverUrl;
                                                if (serverUrl != null && !serverUrl.equals(configuration.serverUrl)) {
                                                    DebugLog.debug0(2, "CM: URL change detected. Cleanup transaction processor queue");
                                                    coreManager.transactionManager.cancelTransactions(new int[]{2});
                                                }
                                            } else {
                                                DebugLog.debug0(2, "CM: URL change detected. Cleanup transaction processor queue");
                                                coreManager.transactionManager.cancelTransactions(new int[]{2});
                                            }
                                        }
                                        Helpers.setSystemEncoding(configuration.encoding);
                                        if (configuration.oauthConfig != null) {
                                            DebugLog.debug0(8, "CM: This config has an oauthConfig");
                                        }
                                        // The config is prepared before it is assigned, and
                                        // features are configured only after assignment, so
                                        // configureFeatures reads the new config.
                                        coreManager.prepareConfiguration(configuration);
                                        coreManager.configuration = configuration;
                                        coreManager.provisionAttempts = 0;
                                        coreManager.configureFeatures();
                                        DebugLog.event("CONFIG_UPDATE USER_CONFIG NETWORK=%s",
                                                NetworkTypeNames.networkTypeName(coreManager.transport.getNetworkType()));
                                        ServiceEventHandler relay = coreManager.serviceBridge;
                                        Configuration stored = coreManager.configuration;
                                        if (!relay.released) {
                                            Debugger.i("MO", "storeConfiguration");
                                            relay.handler.post(new ServiceMessageTask(relay, 1, stored));
                                        }
                                        // The state machine starts only when the certificates are
                                        // set and the core still runs; a failure to set the
                                        // certificates resets the core instead.
                                        if (coreManager.setCertificates()) {
                                            if (coreManager.coreRunning) {
                                                coreManager.idleProcessor.stateMachine.start(coreManager.configuration, coreManager.platformInfo, coreManager.serviceStates);
                                            }
                                        } else {
                                            coreManager.reset();
                                        }
                                    }
                                }
                                // Reached for configs that are neither valid nor acceptable for
                                // OAuth, which are reported as error 5.
                                if (!valid) {
                                    registrar.listener.onConfigUpdateError(5, "Config Update Failure: ERROR_BAD_CONFIG");
                                }
                            }
                        }
                    }
                    return;
                }
            case 28:
                {
                    // Parses a list manager response. A parse exception leaves the response null
                    // and keeps the exception text for the log.
                    ContactListChecker contactListChecker = (ContactListChecker) this.target;
                    String text = new String(byArray);
                    DebugLog.debug1(32, "LMv2: parseResults: ", text);
                    ListManagementResponse response = null;
                    String errorText;
                    try {
                        response = contactListChecker.jsonParser.parseListManagerResponse(text);
                        errorText = null;
                    } catch (Exception exception) {
                        DebugLog.exception(exception);
                        errorText = exception.toString();
                    }
                    // On a null response the group entry may be marked blocked as in complete, and
                    // the parser's last error code is then mapped to a result. Without a last
                    // error the code is 9, which maps to 14.
                    if (response == null) {
                        if (transaction instanceof WebserviceTask) {
                            KeyCreationCallback callback = ((WebserviceTask) transaction).listener2;
                            if (callback != null) {
                                DndTask update = (DndTask) callback.context;
                                if (callback.startCore) {
                                    ((GroupList.Entry) update.dndState.entry).blocked = true;
                                }
                            }
                        }
                        WebserviceFailureResponse.Failure lastError = contactListChecker.jsonParser.getLastError();
                        int code;
                        if (lastError != null) {
                            code = lastError.code;
                        } else {
                            code = 9;
                        }
                        int type = transaction.type;
                        DebugLog.debug3(1, "LMv2: code: ", code, ": ", errorText);
                        int result;
                        // Codes 2 to 8 map to 3, 7, 8, 9, 11, 17 and 13 in turn, and anything else
                        // maps to 14. For example, code 4 yields result 8.
                        if (code == 2) {
                            result = 3;
                        } else if (code == 3) {
                            result = 7;
                        } else if (code == 4) {
                            result = 8;
                        } else if (code == 5) {
                            result = 9;
                        } else if (code == 6) {
                            result = 11;
                        } else if (code == 7) {
                            result = 17;
                        } else if (code == 8) {
                            result = 13;
                        } else {
                            result = 14;
                        }
                        // A failed call-info lookup (type 4098) is only logged for each call that
                        // has call data; the contact list state is not told.
                        if (type == 4098) {
                            CallManager callManager = contactListChecker.session.manager.callManager;
                            CallInstance[] callInstances;
                            synchronized (callManager.activeChannels) {
                                callInstances = callManager.allCalls();
                            }
                            for (CallInstance callInstance : callInstances) {
                                if (callInstance.callData != null) {
                                    DebugLog.debug3(1, "CI[", callInstance.instanceId,
                                            "]: error fetching missing call data result=", result);
                                }
                            }
                        } else {
                            contactListChecker.state.onResult(result);
                        }
                    } else {
                        int type = transaction.type;
                        // A successful non-search or block request reports result 0.
                        if (type == 4096 || type == 4099) {
                            contactListChecker.state.onResult(0);
                        } else if (type == 4098) {
                            // Call-info results fill in participant names for every active call.
                            // The call list is copied under the activeChannels lock and walked
                            // outside it.
                            ListManagementResponse.LmEntry[] results = response.results;
                            DebugLog.debug2(8, "LMv2: Got ", results != null ? results.length : 0, " results");
                            ManagerRef callInfoResolver = contactListChecker.session;
                            ListManagementResponse.LmEntry[] entries = response.results;
                            CallManager callManager = callInfoResolver.manager.callManager;
                            CallInstance[] callInstances;
                            synchronized (callManager.activeChannels) {
                                callInstances = callManager.allCalls();
                            }
                            for (CallInstance callInstance : callInstances) {
                                CallSession session = callInstance.callData;
                                if (session != null && entries != null && entries.length > 0) {
                                    Participant[] participants = session.participants;
                                    boolean updated = false;
                                    boolean talkerUpdated = false;
                                    for (Participant participant : participants) {
                                        // Only participants whose name is still the placeholder
                                        // "UID:<userId>" are filled: a participant with userId 42
                                        // named "UID:42" takes the name, first name and last name
                                        // of entry 42. Only the first matching entry is used.
                                        if (participant.name.equals("UID:" + participant.userId)) {
                                            for (ListManagementResponse.LmEntry entry : entries) {
                                                if (entry.id == participant.userId) {
                                                    participant.name = entry.name;
                                                    participant.firstName = entry.first;
                                                    participant.lastName = entry.last;
                                                    // Participants in state 2 are also written to the
                                                    // call history once they have a name.
                                                    if (participant.state == 2) {
                                                        callInstance.addCallHistParticipant(participant);
                                                    }
                                                    // The participant counts as the talker when either
                                                    // its index or its user id matches the call's
                                                    // current talker.
                                                    boolean isTalker = participant.index == callInstance.talkerIndex
                                                            || participant.userId == callInstance.talkerUserId;
                                                    talkerUpdated |= isTalker;
                                                    DebugLog.debug7(32, "CI[", callInstance.instanceId,
                                                            "]: Set participant[", participant.index, "]=",
                                                            participant.name, ", isTalker=", isTalker ? "Yes" : "No");
                                                    updated = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // The call-history originator is renamed from the entry whose
                                    // id equals the call's originatorId; every matching entry is
                                    // applied, so the last one wins.
                                    if (callInstance.callData.histEntry.originator != null) {
                                        for (ListManagementResponse.LmEntry entry : entries) {
                                            if (entry.id == callInstance.callData.originatorId) {
                                                DebugLog.debug3(32, "CI[", callInstance.instanceId,
                                                        "]: Set callhistEntry.originator=", entry.name);
                                                CallHistEntry.Participant originator = callInstance.callData.histEntry.originator;
                                                originator.username = entry.name;
                                                originator.firstName = entry.first;
                                                originator.lastName = entry.last;
                                            }
                                        }
                                    }
                                    CallEventDispatcher dispatcher = callInstance.callUi;
                                    // The UI hears about the change only when some participant was
                                    // filled. When the talker changed and the floor state is 3,
                                    // the current talker is recomputed and floorTaken is sent
                                    // again with the new name.
                                    if (dispatcher != null && updated) {
                                        dispatcher.callUpdated();
                                        if (talkerUpdated) {
                                            int floorState = callInstance.callProcessor.callState;
                                            if (floorState >= 0 && floorState == 3) {
                                                callInstance.updateCurrentTalker();
                                                callInstance.callUi.floorTaken(callInstance.currentTalker,
                                                        callInstance.currentTalkerEmergency, callInstance.currentTalkerName);
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (type == 4097) {
                            DebugLog.debug2(8, "LMv2: Got ", response.totalResults, " results");
                            // A positive total that arrives without a results array is reset to 0
                            // before onEntries runs, so a count is never reported without entries.
                            if (response.totalResults <= 0 || response.results != null) {
                                ListManagementResponse.LmEntry[] results = response.results;
                                for (int i = 0; results != null && i < results.length; i++) {
                                    DebugLog.debug1(32, "LMv2: ", results[i].name);
                                }
                            } else {
                                DebugLog.debug0(2, "LMv2: results array null");
                                response.totalResults = 0;
                            }
                            contactListChecker.state.onEntries(response.totalResults, response.pageNumber, response.results);
                        }
                    }
                    return;
                }
            default:
                {
                    // List-sync response: the transaction type encodes the list type.
                    ListClient listClient = (ListClient) this.target;
                    MessageCodec parser = listClient.jsonParser;
                    try {
                        // The list type is the transaction type minus 12288, so type 12291 parses
                        // list type 3.
                        int listType = transaction.type - 12288;
                        com.milalia.eptt.core.common.List list = parser.parseListResponse(new String(byArray, "UTF-8"), listType);
                        if (list != null) {
                            listClient.session.cache.state.onListFetched(list);
                            return;
                        }
                    } catch (Exception exception) {
                        DebugLog.exception(exception);
                    }
                    // A parse failure or null list is reported with retry 2 when the parser's last
                    // error code is 2, and with 1 otherwise, including when there is no last
                    // error.
                    int retry = parser.getLastError() == null || parser.getLastError().code != 2 ? 1 : 2;
                    listClient.session.cache.state.onFetchError(retry, null);
                    return;
                }
        }
    }

    /**
     * Fills the given array from a sorted snapshot; List.toArray returns an array of the given
     * array's runtime type, which is what lets callers cast the result to that type.
     */
    public final synchronized Object[] toArray(Object[] array) {
        return snapshotItems().toArray(array);
    }

    /**
     * When PTT calls are active and no active emergency call exists, ends them all with reason 11
     * and returns true. It returns false when nothing was ended, including while an active
     * emergency call keeps the calls alive.
     */
    public final boolean yieldToVoiceCall() {
        EmergencyCallManager callManager = ((NetworkStateManager) this.target).serviceHost.callManager;
        if (callManager != null && callManager.hasActiveCalls()) {
            NetworkStateManager networkStateManager = (NetworkStateManager) this.target;
            if (networkStateManager.serviceHost.callManager.emergencyCall == null
                    || !networkStateManager.serviceHost.callManager.emergencyCall.isActive()) {
                Debugger.i("SNM GPSL", "Voice has priority. Ending EPTT call");
                ((NetworkStateManager) this.target).serviceHost.callManager.endAllCalls(11, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the holder whose value is the identical object and re-sorts. It returns true when
     * the list is now empty and throws IllegalArgumentException when the object is not listed,
     * which removeIfPresent avoids by checking first.
     */
    public final synchronized boolean removeItem(Object object) {
        for (OrderedHolder orderedHolder : (ArrayList<OrderedHolder>) this.target) {
            if (orderedHolder.value == object) {
                ((ArrayList) this.target).remove(orderedHolder);
                Collections.sort((ArrayList) this.target);
                return ((ArrayList) this.target).isEmpty();
            }
        }
        throw new IllegalArgumentException("no such item: " + object);
    }

    /**
     * Cancels the timer that release scheduled for this service.
     */
    public final void acquire(PlatformServiceBase platformServiceBase) {
        ((TimerScheduler) this.target).cancel(platformServiceBase);
    }

    /**
     * Kind 23 returns the negation of the condition's check and ignores the argument. Any other
     * kind treats the target as a Class and tests whether the argument is an instance of it, so a
     * null argument gives false.
     */
    @Override
    public final boolean test(Object object) {
        switch (this.kind) {
            case 23:
                return !((Condition) this.target).check();
            default:
                return ((Class) this.target).isInstance(object);
        }
    }

    /**
     * Kind 6 shows the wrapped Field's description; every other kind uses Object's default text.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 6:
                return ((Field) this.target).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Ends emergency voice delivery. When an emergency call exists, its floor is released, a
     * running recorder is stopped and cleared from both the audio controller and the manager, and
     * the call's mode becomes AMR_DELIVERED. The audio controller's mode is then refreshed and the
     * call-manager observers are notified.
     */
    @Override
    public final void voiceDeliveryComplete() {
        Debugger.i("ESCCallMan", "Emergency voice delivery complete. Release floor");
        EmergencyCall emergencyCall = ((EmergencyCallManager) this.target).emergencyCall;
        if (emergencyCall != null) {
            emergencyCall.releaseFloor();
            EmergencyVoiceSender recorder = ((EmergencyCallManager) this.target).emergencyRecord;
            if (recorder != null) {
                recorder.stop();
                EmergencyCallManager callManager = (EmergencyCallManager) this.target;
                callManager.audioController.emergencyRecorder = null;
                callManager.emergencyRecord = null;
            }
            ((EmergencyCallManager) this.target).emergencyCall.emergencyMode = EmergencyMode.AMR_DELIVERED;
        }
        // This runs even without an emergency call, so the audio controller always ends up with
        // the manager's current mode.
        EmergencyCallManager callManager = (EmergencyCallManager) this.target;
        callManager.audioController.setEmergencyMode(callManager.getEmergencyMode());
        EmergencyCallManager manager = (EmergencyCallManager) this.target;
        CallNotifier notifier = manager.outputNotifier;
        EmergencyCall call = manager.emergencyCall;
        // The delivering flag is cleared before observers are gathered.
        notifier.delivering = false;
        ListenerRegistry observers = notifier.listeners;
        CallEndHandler[] empty = new CallEndHandler[0];
        Object[] snapshot;
        // The snapshot is taken under the listener list's own lock, so the event can then be
        // posted to the handler without holding that lock.
        synchronized (observers) {
            snapshot = observers.snapshotItems().toArray(empty);
        }
        CallEndHandler[] callObservers = (CallEndHandler[]) snapshot;
        LogHelper.appendLogInt(new StringBuilder("deliver to "), callObservers.length, "CMO");
        // Each observer gets a CallEventRunnable with code 1 on the notifier's handler. With no
        // observers, deliveryCompletePending records the event instead of dropping it.
        if (callObservers.length > 0) {
            for (CallEndHandler observer : callObservers) {
                notifier.handler.post(new CallEventRunnable(observer, call, 1));
            }
        } else {
            notifier.deliveryCompletePending = true;
        }
    }

    /**
     * Clears the recording flag and posts a TaskRunnable with code 24 to each call-manager
     * observer, or sets recordCompletePending when no observer is listening.
     */
    @Override
    public final void voiceRecordComplete() {
        Debugger.i("ESCCallMan", "voiceRecordComplete");
        CallNotifier notifier = ((EmergencyCallManager) this.target).outputNotifier;
        notifier.recording = false;
        ListenerRegistry observers = notifier.listeners;
        CallEndHandler[] empty = new CallEndHandler[0];
        Object[] snapshot;
        synchronized (observers) {
            snapshot = observers.snapshotItems().toArray(empty);
        }
        CallEndHandler[] callObservers = (CallEndHandler[]) snapshot;
        LogHelper.appendLogInt(new StringBuilder("deliver to "), callObservers.length, "CMO");
        if (callObservers.length > 0) {
            for (CallEndHandler observer : callObservers) {
                notifier.handler.post(new TaskRunnable(notifier, 24, observer));
            }
        } else {
            Debugger.i("CMO", "amrEmergencyRecordCompletePending pending");
            notifier.recordCompletePending = true;
        }
    }

    /**
     * Recording errors are only logged; no state changes.
     */
    @Override
    public final void voiceRecordError(int error) {
        LogHelper.logInfoInt("voiceRecordError: ", error, "ESCCallMan");
    }

    /**
     * Puts the value into the map under the key that the target mapper derives from it. Two values
     * with the same key leave only the later one, following Map.put.
     */
    @Override
    public final void accept(Object object, Object object2) {
        ((Map) object).put(((ValueMapper) this.target).apply(object2), object2);
    }

    /**
     * Kind 21 logs a socket error, calls the session's error callback and clears it, so a second
     * report would find the callback null. Other kinds queue a SocketErrorTask with code 1, the
     * text and the current tcpSocket.
     */
    @Override
    public final void onText(String text) {
        switch (this.kind) {
            case 21:
                Debugger.e("SP", "socket error=0. extra=" + text);
                ((SocketSession) this.target).errorCallback.onError();
                ((SocketSession) this.target).errorCallback = null;
                return;
            default:
                {
                    SignalingConnection signalingConnection = (SignalingConnection) this.target;
                    signalingConnection.config.enqueue(new SocketErrorTask(1, text, signalingConnection, signalingConnection.tcpSocket));
                    return;
                }
        }
    }

    /**
     * Plain role constructor: the target must be of the type that methods for this kind cast it
     * to.
     */
    public ListenerRegistry(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Emergency voice role (kind 11); voiceDeliveryComplete and voiceRecordComplete read this
     * manager.
     */
    public ListenerRegistry(EmergencyCallManager emergencyCallManager) {
        this(11, emergencyCallManager);
    }

    public ListenerRegistry(MessageCache messageCache) {
        this(12, messageCache);
    }

    /**
     * The service's timer callbacks (CoreServiceManager.recentCallsCache): kind 13 holds the
     * service, whose main handler runs them.
     */
    public ListenerRegistry(CoreServiceManager service) {
        this(13, service);
    }

    /**
     * Runs the task once on the service's main handler after delayMillis.
     */
    public final void postTimerCallback(Runnable task, long delayMillis) {
        ((CoreServiceManager) this.target).mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * Kind 14 wraps the emergency button controller for onEmergencyStart and onEmergencyEnd.
     */
    public ListenerRegistry(EmergencyButtonController controller) {
        this.kind = 14;
        this.target = controller;
    }

    public ListenerRegistry(NetworkPlatform networkPlatform) {
        this.kind = 20;
        this.target = networkPlatform;
    }

    /**
     * Kind 9 keeps a null target; it serves as the target that the kind-based constructor creates
     * for kinds other than 10 and 18.
     */
    public ListenerRegistry() {
        this.kind = 9;
    }

    /** The bound service's core manager, or null while the service is not bound. */
    private static CoreServiceManager boundCore() {
        // Null unless the service is bound and a binder exists; every lookup below then returns
        // null, which turns the register and unregister helpers into no-ops.
        if (!ServiceBindingManager.bound) {
            return null;
        }
        ServiceBinder serviceBinder = ServiceBindingManager.binder;
        return serviceBinder != null ? serviceBinder.service.coreManager : null;
    }

    /** Adds the listener to one of the service's listener lists unless it is there already. */
    private static void addOnce(ListenerRegistry listeners, Object listener) {
        // Skips a listener that is already listed by identity, so registering twice adds it once.
        // A null list, meaning unbound, does nothing.
        if (listeners != null && !listeners.containsItem(listener)) {
            listeners.addItem(listener);
        }
    }

    /** Removes the listener from one of the service's listener lists when it is there. */
    private static void removeIfPresent(ListenerRegistry listeners, Object listener) {
        // Checks membership first because removeItem throws for an object that is not listed.
        if (listeners != null && listeners.containsItem(listener)) {
            listeners.removeItem(listener);
        }
    }

    /** The service event handler's listeners (ESChat events). */
    private static ListenerRegistry eschatListeners() {
        // Null when unbound or when the core event handler is not yet created.
        CoreServiceManager core = boundCore();
        return core != null && core.coreEventHandler != null ? core.coreEventHandler.listeners : null;
    }

    /** The call manager's notifier listeners (call manager events). */
    private static ListenerRegistry callManagerListeners() {
        CoreServiceManager core = boundCore();
        return core != null && core.callManager != null ? core.callManager.outputNotifier.listeners : null;
    }

    /** The channel selector manager's listeners (attach/detach and channel changes). */
    private static ListenerRegistry channelSelectorListeners() {
        CoreServiceManager core = boundCore();
        return core != null && core.coreClientManager != null ? core.coreClientManager.listeners : null;
    }

    /** The list management callback's listeners (list manager events). */
    private static ListenerRegistry listManagerListeners() {
        CoreServiceManager core = boundCore();
        return core != null && core.chatManager != null ? core.chatManager.fallbackListener.listeners : null;
    }

    /**
     * Does nothing while the service is unbound; a listener registered then is not added later.
     */
    public final void registerEschatEventListener(PttListener listener) {
        addOnce(eschatListeners(), listener);
    }

    public final void unregisterEschatEventListener(PttListener listener) {
        removeIfPresent(eschatListeners(), listener);
    }

    public final void registerCallManagerEventListener(CallEndHandler listener) {
        addOnce(callManagerListeners(), listener);
    }

    public final void unregisterCallManagerEventListener(CallEndHandler listener) {
        removeIfPresent(callManagerListeners(), listener);
    }

    public final void registerChannelSelectorEventListener(ServiceMarker2 listener) {
        addOnce(channelSelectorListeners(), listener);
    }

    public final void unregisterChannelSelectorEventListener(ServiceMarker2 listener) {
        removeIfPresent(channelSelectorListeners(), listener);
    }

    public final void unregisterListManagerEventListener(AbstractServiceBase listener) {
        removeIfPresent(listManagerListeners(), listener);
    }

    /** True when the list manager listener is on the service's list (false while unbound). */
    public static boolean isRegistered(AbstractServiceBase listener) {
        ListenerRegistry listeners = listManagerListeners();
        return listeners != null && listeners.containsItem(listener);
    }

    public static void addListManagerListener(AbstractServiceBase listener) {
        addOnce(listManagerListeners(), listener);
    }

    /** The message store's listeners (message events), null while unbound. */
    private static ListenerRegistry messageListeners() {
        CoreServiceManager core = boundCore();
        return core != null && core.messageManager != null ? core.messageManager.notifier.listeners : null;
    }

    /** Puts the router's message listener on the message store's listener list, once. */
    public final void registerESChatListeners(com.milalia.eptt.android.messaging.MessageEventRouter router) {
        // Adds the router's eventListener field, not the router itself, to the message store's
        // listeners.
        addOnce(messageListeners(), router.eventListener);
    }

    /**
     * Leaves the router's listener on the list: it is the app's message manager listener, which the message manager's
     * start registered and the app's end removes, so the list, the tab and the next conversation still hear messages.
     */
    public final void unRegisterESChatListeners(com.milalia.eptt.android.messaging.MessageEventRouter router) {
    }

    /** The major part of the app's version name: "32" of "32.1"; the whole name when it has no dot. */
    public static String majorVersion(Context context, boolean withBuild) {
        // With withBuild the build suffix follows the version: "32.1 (Build 7)" still gives "32",
        // while a name without a dot, such as "Unknown", comes back whole.
        String name = getVersionName(context, withBuild);
        int dot = name.indexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** The minor part of the app's version name: "1" of "32.1" (up to a further dot or space); "0" when there is none. */
    public static String minorVersion(Context context, boolean withBuild) {
        String name = getVersionName(context, withBuild);
        int dot = name.indexOf('.');
        if (dot < 0) {
            return "0";
        }
        String rest = name.substring(dot + 1);
        int end = 0;
        // Takes only the digits after the first dot: "32.1 (Build 7)" gives "1", and "32.x" gives
        // "0".
        while (end < rest.length() && Character.isDigit(rest.charAt(end))) {
            end++;
        }
        return end == 0 ? "0" : rest.substring(0, end);
    }

    /** True when the message manager listener is on the message store's list (false while unbound). */
    public static boolean isRegistered(com.milalia.eptt.android.sdklisteners.MessageManagerEventListener listener) {
        ListenerRegistry listeners = messageListeners();
        return listeners != null && listeners.containsItem(listener);
    }

    public static void addMessageManagerListener(com.milalia.eptt.android.sdklisteners.MessageManagerEventListener listener) {
        addOnce(messageListeners(), listener);
    }

    public final void unregisterMessageManagerEventListener(com.milalia.eptt.android.sdklisteners.MessageManagerEventListener listener) {
        removeIfPresent(messageListeners(), listener);
    }

    /** The listeners held now, as a copy. */
    public final synchronized ArrayList getListeners() {
        return snapshotItems();
    }

    /** True when the location listener is on the service's session setup list (false while unbound). */
    public static boolean isRegistered(com.milalia.eptt.android.sdklisteners.LocationManagerEventListener listener) {
        CoreServiceManager core = boundCore();
        // Asks the contacts manager instead of a listener list; false while unbound or before the
        // contacts manager exists.
        return core != null && core.contactsManager != null && core.contactsManager.hasLocationEventListener(listener);
    }
}
