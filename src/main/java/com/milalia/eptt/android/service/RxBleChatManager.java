/*
 * Manages a Bluetooth LE push-to-talk button through RxAndroidBle: it scans for devices that
 * advertise the registered button service UUIDs, bonds or unbonds them by device name, and keeps
 * an auto-reconnecting connection. The constructor registers each BleButton with the three
 * listeners and builds the scan filters from their UUIDs. connect() stops any scan and then calls
 * disconnect() to tear down the previous subscriptions before it bonds or connects. Scan,
 * connection and error events arrive through Rx callbacks, and listener-facing work is posted to
 * the handler on the host's event looper. The Disposable fields hold the shared state, and a
 * non-null scanDisposable is what marks a scan as running.
 */
package com.milalia.eptt.android.service;

import androidx.core.content.ContextCompat;
import app.injection.AppEventHandler;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;

import app.support.SystemEventReceiver;
import app.shape.ContactListFilter;
import app.input.CallObserver;
import com.polidea.rxandroidble2.LogOptions;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.Timeout;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanSettings;
import com.milalia.eptt.android.common.BleButton;
import com.milalia.eptt.android.common.ChannelKeyListener;
import com.milalia.eptt.android.common.EmergencyListener;
import com.milalia.eptt.android.common.ESChatBleButton;
import com.milalia.eptt.android.common.PttListener;
import com.milalia.eptt.jcommon.Debugger;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import permissions.PermissionUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import util.InjectionHelper;
import app.voice.LogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class RxBleChatManager {
    /**
     * Set from outside; setState reports its listener-registered status only in a log line.
     */
    public BleButtonListener listener;
    public CallObserver errorListener;

    public ScanState scanState;
    public RxBleDevice connectedDevice;


    public final RxBleClient bleClient;

    public final Timeout connectTimeout = new Timeout(1L, TimeUnit.SECONDS);

    /**
     * Maps each button's service UUID to its BleButton. Only the first button registered for a
     * UUID is kept.
     */
    public final HashMap buttonMap;

    public SystemEventReceiver bondReceiver;

    public Disposable stateDisposable;
    public Disposable scanDisposable;
    public Disposable connectionStateDisposable;
    public Disposable connectDisposable;
    public Disposable pttDisposable;
    public Disposable discoveryDisposable;

    public final ScanSettings scanSettings;
    /**
     * Built once in the constructor from buttonMap. It holds one filter per service UUID plus one
     * per non-null notify UUID.
     */
    public ScanFilter[] scanFilters;

    public final PttListener channelController;
    public final EmergencyListener pttController;
    public final ChannelKeyListener audioController;
    public final CoreServiceManager host;
    public final Context context;
    public final Handler handler;
    public final ServiceStateManager preferences;
    public final ContactListFilter bluetoothUtils;

    /**
     * Scheduled for 30 seconds on host.timer when a named device is sent to bond, and cancelled
     * once the device is already bonded on a later connect.
     */
    public final ConnectionTimeoutTask bondTimeoutTask;
    public final ConnectionTimeoutTask scanTimeoutTask;

    public RxBleDevice lastDevice;
    /**
     * Cleared at the start of each scan; it is filled only by the scan callbacks.
     */
    public final HashSet scannedDevices;

    public RxBleChatManager(CoreServiceManager host,
                                     ServiceListenerAdapter channelController,
                                     ServiceListenerAdapter pttController,
                                     ServiceListenerAdapter audioController,
                                     ServiceStateManager preferences) {
        // The constructor starts in Initializing and then subscribes to adapter state changes, so
        // BleEventHandler variants 0 and 1 can fire before construction finishes.
        scanState = ScanState.Initializing;
        connectedDevice = null;
        buttonMap = new HashMap();
        scanSettings = (new ScanSettings.Builder()).setShouldCheckLocationServicesState(true).setScanMode(2).setCallbackType(1).build();
        scanFilters = null;
        bondTimeoutTask = new ConnectionTimeoutTask(this, 0);
        scanTimeoutTask = new ConnectionTimeoutTask(this, 1);
        lastDevice = null;
        scannedDevices = new HashSet();
        Debugger.i("ESCBLE", "ESChatBleManagerRx init");

        this.host = host;
        this.context = host.context;
        // Posted runnables run on the host's event looper, not on the thread that called into this
        // class.
        this.handler = new Handler(host.eventLooper);

        this.bluetoothUtils = new ContactListFilter();
        this.bleClient = RxBleClient.create(context);
        // This replaces the process-wide RxJava error handler, so undeliverable errors from any
        // stream in the app go to AppEventHandler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new AppEventHandler());

        RxBleClient.updateLogOptions((new LogOptions.Builder()).setLogLevel(4)
                .setShouldLogScannedPeripherals(true).setMacAddressLogSetting(Integer.MAX_VALUE)
                .setUuidsLogSetting(Integer.MAX_VALUE).build());

        // The adapter state subscription lives for the lifetime of this object; disconnect() does
        // not dispose it.
        stateDisposable = this.bleClient.observeStateChanges().subscribe(new BleEventHandler(this, 0), new BleEventHandler(this, 1));

        this.channelController = channelController;
        this.pttController = pttController;
        this.audioController = audioController;

        BleButton[] buttons = new BleButton[]{new ESChatBleButton()};

        for (int index = 0; index < buttons.length; ++index) {
            BleButton button = buttons[index];
            Debugger.i("ESCBLE", "registerBleButton ".concat(button.getName()));
            // Each button forwards its events to the three listeners given to the constructor, in
            // the pairing set here.
            button.registerPttListener(channelController);
            button.registerEmergencyListener(pttController);
            button.registerChannelKeyListener(audioController);
            UUID uuid = button.getServiceUuid();
            // the first button registered for a service UUID wins
            if (!buttonMap.containsKey(uuid)) {
                buttonMap.put(uuid, button);
            }
        }

        ArrayList filters = new ArrayList();
        Iterator keys = buttonMap.keySet().iterator();

        while (keys.hasNext()) {
            UUID key = (UUID)keys.next();
            ScanFilter.Builder b = new ScanFilter.Builder();
            b.setServiceUuid(new ParcelUuid(key));
            filters.add(b.build());
            // With the single ESChatBleButton and a non-null notify UUID, the array ends up with
            // two filters. A device that matches either one is reported by the scan.
            if (buttonMap.get(key) != null && ((BleButton)buttonMap.get(key)).getNotifyUuid() != null) {
                UUID notifyKey = ((BleButton)buttonMap.get(key)).getNotifyUuid();
                ScanFilter.Builder b1 = new ScanFilter.Builder();
                b1.setServiceUuid(new ParcelUuid(notifyKey));
                filters.add(b1.build());
            }
        }

        this.scanFilters = (ScanFilter[])filters.toArray(new ScanFilter[0]);
        this.preferences = preferences;
    }

    /**
     * Needs BLUETOOTH_CONNECT; without it this returns and leaves no subscription. Exceptions
     * thrown while subscribing are logged and not rethrown.
     */
    public final void establishConnection(RxBleDevice device) {
        if (!PermissionUtils.canUseBluetoothConnect(this.context)) {
            Debugger.w("ESCBLE", "Skip establishConnection: no BLUETOOTH_CONNECT permission");
        } else {
            Debugger.i("ESCBLE", "establishConnection");

            try {
                // Connection-state changes are watched in a separate subscription, so state is
                // still reported while the connect stream retries.
                connectionStateDisposable = device.observeConnectionStateChanges().subscribe(new ConnectionStateCallback(this, device, 0), new BleEventHandler(this, 4));
                // autoConnect is true, and connectTimeout (1 second) is the timeout passed to the
                // library for this attempt.
                Observable observable = device.establishConnection(true, connectTimeout);
                Scheduler scheduler = AndroidSchedulers.mainThread();
                if (scheduler == null) {
                    throw new NullPointerException("scheduler == null");
                }
                // Results are moved to the main thread, and errors pass through
                // DelayedFilterFunction in retryWhen before they reach BleEventHandler variant 5.
                connectDisposable = observable.observeOn(scheduler).retryWhen(new DelayedFilterFunction(0)).subscribe(new ConnectionStateCallback(this, device, 1), new BleEventHandler(this, 5));
            } catch (Exception ex) {
                Debugger.e("ESCBLE", "establishConnection", ex);
            }

        }
    }

    /**
     * While a scan runs, the stored state is forced to Scan whatever is requested. The change
     * check compares the requested state, not the stored one: during a scan, setState(Idle) keeps
     * Scan stored but still posts the notification, because Scan differs from Idle.
     */
    public final void setState(ScanState newState) {
        ScanState oldState = this.scanState;
        if (!this.isScanning()) {
            this.scanState = newState;
        } else {
            this.scanState = ScanState.Scan;
        }

        Debugger.i("ESCBLE", "setState " + oldState.name() + " -> " + newState.name());
        Debugger.i("ESCBLE", "setState listener registered " + (this.listener != null));
        if (oldState != newState) {
            this.handler.post(new BleStateRunnable(this, 2));
        }
    }

    /**
     * A null throwable or a missing errorListener drops the report after at most a log line. The
     * task variant depends on whether connectedDevice is set when the error arrives.
     */
    public final void reportError(Throwable t, ESChatBleManagerError.Type type) {
        if (t != null) {
            Debugger.e("ESCBLE", "error: " + Log.getStackTraceString(t));
            if (errorListener != null) {
                if (this.connectedDevice != null) {
                    this.handler.post(new ErrorReportTask(this, t, type, 0));
                } else {
                    this.handler.post(new ErrorReportTask(this, t, type, 1));
                }
            }
        }

    }

    /**
     * Any running scan is stopped first. The name and the MAC address go to separate logging
     * calls, Debugger.i and Debugger.s.
     */
    public final void connect(RxBleDevice device) {
        Debugger.i("ESCBLE", "connect: " + device.getName());
        Debugger.s("ESCBLE", "connect: " + device.getMacAddress());
        if (this.isScanning()) {
            this.scan(0L, false);
        }

        if (!PermissionUtils.canUseBluetoothConnect(this.context)) {
            Debugger.w("ESCBLE", "Skip connect: no BLUETOOTH_CONNECT permission");
        } else {
            if (this.bleClient.getState() != RxBleClient.State.READY) {
                Debugger.i("ESCBLE", "Connect ignored because bluetooth is not ready.");
                // If the adapter is not READY, only a state notification is posted, and
                // connectedDevice stays as it was.
                this.handler.post(new BleStateRunnable(this, 1));
            } else {
                // connectedDevice is assigned before disconnect() runs. disconnect() leaves this
                // field alone but disposes every earlier connection subscription and removes the
                // saved "bleButton" preference, so the new connection starts without overlapping
                // streams.
                this.connectedDevice = device;
                this.disconnect();
                BluetoothDevice startingDevice = device.getBluetoothDevice();
                // If the reflective call fails, this stays false; it is only written to the status
                // log.
                boolean encrypted = false;
                try {
                    // BluetoothDevice.isEncrypted is hidden API, so it is called through reflection
                    encrypted = (Boolean) startingDevice.getClass().getMethod("isEncrypted").invoke(startingDevice);
                } catch (Exception ex) {
                    Debugger.e("BDH", ex.getMessage(), ex);
                }
                StringBuilder connectStatus = new StringBuilder();
                connectStatus.append("isEncrypted=");
                connectStatus.append(encrypted);
                connectStatus.append(", isConnected=");
                connectStatus.append(ContactListFilter.isConnected(startingDevice));
                connectStatus.append(", Bond=");
                connectStatus.append(startingDevice.getBondState());
                Debugger.i("ESCBLE", connectStatus.toString());
                // Names containing ASB, APTT or LE_MW take the bonding path. A null name fails
                // both name checks and goes to the else branch.
                if (device.getName() != null && (device.getName().contains("ASB") || device.getName().contains("APTT")) || device.getName() != null && device.getName().contains("LE_MW")) {
                    int bondState = device.getBluetoothDevice().getBondState();
                    // 10 and 12 are BluetoothDevice.BOND_NONE and BOND_BONDED. Any other bond
                    // state, such as bonding in progress, does nothing here.
                    if (bondState == 10) {
                        Debugger.i("ESCBLE", "Not bonded");
                        device.getBluetoothDevice().createBond();
                        IntentFilter bondFilter = new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED");
                        this.bondReceiver = new SystemEventReceiver(6, this);
                        // The receiver waits for the bond state change, while bondTimeoutTask
                        // covers a bond that never finishes within 30000 ms.
                        // unregisterBondReceiver removes the receiver.
                        ContextCompat.registerReceiver(this.context, this.bondReceiver, bondFilter, 4);
                        this.host.timer.schedule(this.bondTimeoutTask, 30000L);
                    } else if (bondState == 12) {
                        Debugger.i("ESCBLE", "Bonded");
                        if (this.host.timer.hasTimer(this.bondTimeoutTask)) {
                            this.host.timer.cancel(this.bondTimeoutTask);
                        }

                        this.establishConnection(device);
                    }
                } else {
                    // For other devices, an existing bond is removed first, so the connection is
                    // made without a bond.
                    if (device.getBluetoothDevice().getBondState() == 12) {
                        Debugger.i("ESCBLE", "bond exists, removing before establishing connection");
                        ContactListFilter.removeBond(device.getBluetoothDevice());
                    }

                    this.establishConnection(device);
                }

            }
        }
    }

    /**
     * Without BLUETOOTH_CONNECT, nothing is torn down, not even the preference. Each disposable is
     * disposed and nulled, so a second call skips those steps.
     */
    public final void disconnect() {
        if (!PermissionUtils.canUseBluetoothConnect(this.context)) {
            Debugger.w("ESCBLE", "Skip disconnect: no BLUETOOTH_CONNECT permission");
        } else {
            Debugger.i("ESCBLE", "disconnect");
            if (this.preferences.prefs != null) {
                Debugger.i("ESCBLE", "removePreferred");
                // commit() writes synchronously, so the preference is gone before the rest of the
                // teardown runs.
                this.preferences.prefs.edit().remove("bleButton").commit();
            }
            if (this.isScanning()) {
                Debugger.i("ESCBLE", "disconnect stop scan");
                this.scan(0L, false);
            }

            // Called unconditionally; unregisterBondReceiver absorbs the exception thrown when no
            // receiver is registered.
            this.unregisterBondReceiver();
            // lastDevice is kept, with its bond removed, only when it is still connected. In every
            // other case it is cleared.
            if (this.lastDevice != null) {
                BluetoothDevice device = this.lastDevice.getBluetoothDevice();
                if (ContactListFilter.isConnected(device)) {
                    Debugger.i("ESCBLE", "removeBond = " + ContactListFilter.removeBond(this.lastDevice.getBluetoothDevice()));
                } else {
                    this.lastDevice = null;
                }
            } else {
                this.lastDevice = null;
            }

            if (this.connectDisposable != null) {
                Debugger.i("ESCBLE", "disconnect: dispose of connection");
                this.connectDisposable.dispose();
                this.connectDisposable = null;
            }

            if (this.connectionStateDisposable != null) {
                Debugger.i("ESCBLE", "disconnect: dispose of connection state observer");
                this.connectionStateDisposable.dispose();
                this.connectionStateDisposable = null;
            }

            if (this.pttDisposable != null) {
                Debugger.i("ESCBLE", "disconnect: dispose of ptt notification observer");
                this.pttDisposable.dispose();
                this.pttDisposable = null;
            }

            if (this.discoveryDisposable != null) {
                Debugger.i("ESCBLE", "disconnect: service discovery disposable observer");
                this.discoveryDisposable.dispose();
                this.discoveryDisposable = null;
            }

        }
    }

    /**
     * Returns a new empty set for a null context, missing permission, null client, or an exception
     * from the library. Callers receive the library's own set only when that call succeeds.
     */
    public final Set<RxBleDevice> getBondedDevices() {
        if (this.context == null) {
            Debugger.w("ESCBLE", "skip getBondedDevices: null context");
            return new HashSet();
        } else if (!PermissionUtils.canUseBluetoothConnect(this.context)) {
            Debugger.w("ESCBLE", "skip getBondedDevices: no BLUETOOTH_CONNECT permission");
            return new HashSet();
        } else {
            Set bondedDevices = null;

            try {
                if (this.bleClient != null) {
                    bondedDevices = this.bleClient.getBondedDevices();
                } else {
                    Debugger.e("ESCBLE", "getBondedDevices: unable to get bonded devices: rxBleClient=null");
                    return new HashSet();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Debugger.e("ESCBLE", "getBondedDevices: unable to get bonded devices", ex);
                bondedDevices = new HashSet();
            }

            return bondedDevices;
        }
    }

    /**
     * Returns "" both when no preferences object exists and when the key is absent, so callers
     * cannot tell these two cases apart.
     */
    public final String getPreferredButton() {
        String btn;
        SharedPreferences prefs = this.preferences.prefs;
        if (prefs != null) {
            btn = prefs.getString("bleButton", "");
        } else {
            btn = "";
        }

        return btn;
    }

    public final void unregisterBondReceiver() {
        Debugger.i("ESCBLE", "unregisterBondReceiver");

        try {
            // Context.unregisterReceiver throws when the receiver is not registered. Catching it
            // lets disconnect() call this on every teardown.
            this.context.unregisterReceiver(this.bondReceiver);
        } catch (Exception ex) {
            Debugger.i("ESCBLE", ex.getMessage());
        }

    }

    public final boolean isScanning() {
        // A scan counts as running only while scanDisposable is non-null. Disposing the scan does
        // not by itself reset this field.
        return this.scanDisposable != null;
    }

    /**
     * scan(0L, false) is the stop call used by connect() and disconnect(). A timeout of 0 or less
     * starts a scan with no scheduled stop.
     */
    public final void scan(long timeout, boolean start) {
        RxBleClient rxBleClient = this.bleClient;
        Debugger.i("ESCBLE", "scan " + start + ", timeout=" + timeout + " " + rxBleClient.getState().name());
        // When the adapter is not READY, a notification is posted and execution continues. The
        // start condition below then fails, so a running scan is disposed even when start is true.
        if (rxBleClient.getState() != RxBleClient.State.READY) {
            Debugger.w("ESCBLE", "scan cannot start because bluetooth is not ready.");
            handler.post(new BleStateRunnable(this, 0));
        }

        if (start && !this.isScanning() && rxBleClient.getState() == RxBleClient.State.READY) {
            if (rxBleClient.isScanRuntimePermissionGranted()) {
                // setState(Scan) runs before scanDisposable is assigned, so isScanning() is still
                // false there and Scan is stored as requested.
                this.scannedDevices.clear();
                this.setState(ScanState.Scan);
                Observable scanResultObservable = rxBleClient.scanBleDevices(this.scanSettings, this.scanFilters)
                        .doFinally(new ScanStopTask(this, 0))
                        .doOnComplete(new ScanStopTask(this, 1));
                this.scanDisposable = scanResultObservable.subscribe(new BleEventHandler(this, 2), new BleEventHandler(this, 3));
                if (timeout > 0L) {
                    // For example, scan(10000L, true) schedules scanTimeoutTask to run 10000 ms
                    // after the scan starts.
                    this.host.timer.schedule(this.scanTimeoutTask, timeout);
                }
            } else {
                Debugger.w("ESCBLE", "scan: " + "Missing permissions " + Arrays.toString(rxBleClient.getRecommendedScanRuntimePermissions()));
            }
        } else if (this.scanDisposable != null) {
            // The disposable is disposed but the field is left non-null on this path.
            this.scanDisposable.dispose();
        }
    }
}
