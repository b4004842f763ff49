/*
 * Manages one BLE button connection through RxAndroidBle. The constructor subscribes to adapter
 * state, registers the known button types and builds scan filters from their service UUIDs. scan()
 * passes each newly seen address to the scan callback until the scan is disposed or its timer
 * fires. connect() stops scanning, tears down earlier subscriptions through disconnect(), and then
 * either bonds first or goes straight to establishConnection(). Adapter, scan and connection
 * events are folded into ScanState by setState(), subscription errors go through onError(), and
 * listener callbacks are mostly posted to a Handler on the service looper.
 */
package com.milalia.eptt.android.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;

import com.polidea.rxandroidble2.LogConstants;
import com.polidea.rxandroidble2.LogOptions;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.Timeout;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanSettings;
import com.milalia.eptt.android.common.ESChatBleButton;
import com.milalia.eptt.jcommon.Debugger;

import util.BluetoothHelper;
import com.milalia.eptt.core.platform.NamedTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import com.milalia.eptt.android.common.BleButton;
import button.ButtonApi;
import button.ChannelKeyApi;
import buttonfour.BleButtonFour;
import buttonthree.BleButtonThree;
import buttontwo.BleButtonTwo;
import com.milalia.eptt.android.common.OtherEventListener;
import permissions.PermissionUtils;

/**
 * Interacts with the RxAndroidBle library, manages connection, RxBleClient.
 * Manages a single BLE connection to a button, drives state.
 */
public class ESChatBleManager {
    public final Context context;
    public final RxBleClient rxBleClient;

    /**
     * Registered BLE button types, keyed by their service UUID.
     */
    public final Map<UUID, BleButton> bleButtons = new HashMap<>();

    /**
     * Global scan settings for each scanFilters
     */
    public final ScanSettings scanSettings = new ScanSettings.Builder()
            .setShouldCheckLocationServicesState(true)
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .build();

    /**
     * Scan filters built from the service UUIDs of the registered buttons.
     */
    public ScanFilter[] scanFilters = null;

    /**
     * A timeout listener for bonding.
     */
    public final NamedTimer bondingTimeout = new NamedTimer() {
        @Override
        public void expired() {
            // Fires when the 30-second bonding wait started in connect() ends with no bonded
            // broadcast. It unregisters the receiver so a late broadcast no longer re-enters
            // connect(), then reports a Bonding error that has no throwable.
            Debugger.w(TAG, "binding timeout");
            unregisterBondReceiver();
            Debugger.i(TAG, "onError");
            if (errorListener != null) {
                handler.post(() -> errorListener.onBleError(
                        new ESChatBleManagerError(ESChatBleManagerError.Type.Bonding)));
            }
        }
    };

    /**
     * Stops the scan when the scan period expires.
     */
    public final NamedTimer scanTimeout = new NamedTimer() {
        @Override
        public void expired() {
            // A stop request: scan() disposes the scan subscription, and its doFinally hook nulls
            // the field and sets the state back to Idle.
            scan(false, 0);
        }
    };

    /**
     * The last device that we bonded with.
     */
    public RxBleDevice bondedDevice = null;

    public final ChatService service;
    public final Handler handler;
    public final BluetoothHelper bluetoothHelper;

    private static final String TAG = "ESCBLE";
    /**
     * isScanning() treats any non-null value as a running scan. It is cleared by the scan's
     * doFinally, doOnComplete and error handlers.
     */
    public Disposable scanSubscription;
    public Disposable stateSubscription;
    public Disposable connectionSubscription;
    public Disposable serviceDiscoverySubscription;
    public Disposable connectionStateSubscription;
    public Disposable notificationSubscription;

    /**
     * Current connected and or paired BLE device.
     */
    public RxBleDevice connectedDevice = null;

    /**
     * Listener for the overall state of this instance.
     */
    public StateListener stateListener;

    /**
     * Callbacks
     */
    public final ButtonApi.ScanCallback scanCallback;
    public final ButtonApi.NotificationCallback notificationCallback;
    public final ChannelKeyApi.ConnectionCallback connectionCallback;
    public final Settings settings;

    /**
     * Receiver for bond state changes while bonding.
     */
    public BondStateReceiver bondReceiver;

    public OtherEventListener errorListener;

    /**
     * Holds the current scan state.
     */
    public ScanState state = ScanState.Initializing;

    /**
     * Every connection attempt shares this one-second timeout. A failed attempt is resubscribed by
     * retryWhen after a one-second delay.
     */
    public final Timeout connectTimeout = new Timeout(1, TimeUnit.SECONDS);

    /**
     * Holds the addresses already reported during the current scan. It is cleared when a scan
     * starts, so each device reaches scanCallback at most once per scan.
     */
    public final HashSet<String> scannedAddresses = new HashSet<>();

    public ESChatBleManager(ChatService service, ButtonApi.ScanCallback scanCallback, ButtonApi.NotificationCallback notificationCallback, ChannelKeyApi.ConnectionCallback connectionCallback, Settings settings) {
        Debugger.i(TAG, "ESChatBleManagerRx init");

        this.service = service;
        this.context = service.context;
        // Most listener callbacks are posted through this handler, so they run on the service's
        // looper instead of the thread that produced the event.
        this.handler = new Handler(service.looper);
        this.bluetoothHelper = new BluetoothHelper();
        this.rxBleClient = RxBleClient.create(context);

        // Errors that RxJava can no longer deliver to a subscriber end up here.
        RxJavaPlugins.setErrorHandler(throwable -> Debugger.e(TAG, "undeliverable error", throwable));

        // updateLogOptions is static, so these options apply to the library as a whole, not just
        // to this client instance.
        LogOptions logOption = new LogOptions.Builder()
                .setLogLevel(LogConstants.INFO)
                .setShouldLogScannedPeripherals(true)
                .setMacAddressLogSetting(Integer.MAX_VALUE)
                .setUuidsLogSetting(Integer.MAX_VALUE).build();
        RxBleClient.updateLogOptions(logOption);

        // Only READY moves the state to Idle and notifies the listener. The four failure states
        // fall back to Initializing with no listener call, and any other state is only logged.
        stateSubscription = rxBleClient
                .observeStateChanges()
                .subscribe(newState -> {
                    Debugger.i(TAG, "RxBleClient.State. " + newState.name());
                    switch (newState) {
                        case READY:
                            // everything should work
                            setState(ScanState.Idle);
                            if (stateListener != null) {
                                // This listener call is made directly from the subscription rather
                                // than posted to the handler.
                                stateListener.onBleClientState(newState);
                            }
                            break;
                        case BLUETOOTH_NOT_AVAILABLE:
                        case LOCATION_PERMISSION_NOT_GRANTED:
                        case BLUETOOTH_NOT_ENABLED:
                        case LOCATION_SERVICES_NOT_ENABLED:
                            setState(ScanState.Initializing); // basically nothing can be done
                            break;
                    }
                }, throwable -> onError(throwable, ESChatBleManagerError.Type.BleClientState));

        this.scanCallback = scanCallback;
        this.notificationCallback = notificationCallback;
        this.connectionCallback = connectionCallback;

        // Array order settles duplicates: if two buttons report the same service UUID, the earlier
        // one keeps the key and the later one is skipped.
        for (BleButton button : new BleButton[]{
                new ESChatBleButton(),
                new BleButtonTwo(),
                new BleButtonThree(),
                new BleButtonFour()
        }) {
            Debugger.i(TAG, "registerBleButton " + button.getName());
            UUID key = button.getServiceUuid();

            if (!bleButtons.containsKey(key)) {
                bleButtons.put(key, button);
            }
        }

        // Builds one filter per registered service UUID plus one per alternate UUID, so four
        // buttons with one alternate give five filters. A device that matches any filter is
        // reported.
        ArrayList<ScanFilter> scanFilterArrayList = new ArrayList<>();

        for (UUID key : bleButtons.keySet()) {
            scanFilterArrayList.add(
                    new ScanFilter.Builder()
                            .setServiceUuid(new ParcelUuid(key))
                            .build()
            );

            BleButton button = bleButtons.get(key);

            if (button != null && button.getAlternateServiceUuid() != null) {
                UUID buttonUUID = button.getAlternateServiceUuid();
                scanFilterArrayList.add(
                        new ScanFilter.Builder()
                                .setServiceUuid(new ParcelUuid(buttonUUID))
                                .build()
                );
            }

        }

        this.scanFilters = scanFilterArrayList.toArray(new ScanFilter[0]);

        this.settings = settings;
    }

    /**
     * Preflight and connection
     */
    public final void establishConnection(final RxBleDevice device) {
        // Without the connect permission this returns quietly: no subscription is made and no
        // error reaches the listeners.
        if (!PermissionUtils.hasBluetoothConnectPermission(context)) {
            Debugger.w(TAG, "Skip establishConnection: no BLUETOOTH_CONNECT permission");
            return;
        }
        Debugger.i(TAG, "establishConnection");
        try {
            // Only CONNECTED changes the state, to Idle. Every other connection state is only
            // logged.
            connectionStateSubscription = device
                    .observeConnectionStateChanges()
                    .subscribe(connectionState -> {
                                Debugger.i(TAG, "RxBleConnectionState: " + connectionState.name());
                                if (connectionState == RxBleConnection.RxBleConnectionState.CONNECTED) {
                                    setState(ScanState.Idle);
                                }
                            },
                            throwable -> onError(throwable, ESChatBleManagerError.Type.ConnectionState));

            // When the connection fails, retryWhen waits one second and subscribes again. Attempts
            // repeat until disconnect() disposes this subscription, and results are observed on
            // the main thread.
            connectionSubscription = device
                    .establishConnection(true, connectTimeout) // If we want to automatically reconnect, we should set autoConnect to true.
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(errors -> errors.delay(1, TimeUnit.SECONDS))
                    .subscribe(rxBleConnection -> Debugger.i(TAG, "connectionConsumer"),
                            throwable -> onError(throwable, ESChatBleManagerError.Type.Connect));
        } catch (Exception e) {
            // Exceptions thrown while subscribing are only logged here; they do not go through
            // onError, so the error listener is not told.
            Debugger.e(TAG, "establishConnection", e);
        }
    }

    /**
     * State machine.
     */
    public final void setState(ScanState nextState) {
        // While a scan subscription exists, the stored state is forced to Scan whatever was
        // requested; for example, setState(Idle) during a scan leaves Scan in place.
        ScanState previous = state;

        if (!isScanning()) {
            state = nextState;
        } else {
            state = ScanState.Scan;
        }

        Debugger.i(TAG, "setState " + previous.name() + " -> " + nextState.name());

        Debugger.i(TAG, "setState listener registered " + (stateListener != null));

        // The listener is notified only when the requested state differs from the previous stored
        // one. It receives the field as read when the posted task runs, which can be Scan even if
        // Idle was requested.
        if (previous != nextState && stateListener != null) {
            handler.post(() -> stateListener.onStateChanged(state));
        }
    }

    public enum ScanState {
        Initializing,
        Idle,
        Scan
    }

    /**
     * A single error consumer for all subscriptions.
     */
    public final void onError(Throwable error, ESChatBleManagerError.Type type) {
        // A null error is dropped. If connectedDevice is set, the listener gets
        // onBleErrorWithConnection with that device; otherwise it gets onBleError. The field is
        // read once to choose the branch and again when the posted task builds the error.
        if (error != null) {
            Debugger.e(TAG, "error: " + Log.getStackTraceString(error));

            if (errorListener != null) {
                if (connectedDevice != null) {
                    handler.post(() -> errorListener.onBleErrorWithConnection(new ESChatBleManagerError(error, type, connectedDevice)));
                } else {
                    handler.post(() -> errorListener.onBleError(new ESChatBleManagerError(error, type)));
                }
            }
        }
    }

    /**
     * Connects to the BLE device.
     */
    @SuppressLint("MissingPermission")
    public void connect(RxBleDevice device) {
        Debugger.i(TAG, "connect: " + device.getName());
        Debugger.s(TAG, "connect: " + device.getMacAddress());

        // The scan is stopped before the permission and adapter checks, so even a connect that is
        // then rejected ends the scan.
        if (isScanning()) {
            scan(false, 0);
        }

        if (!PermissionUtils.hasBluetoothConnectPermission(context)) {
            Debugger.w(TAG, "Skip connect: no BLUETOOTH_CONNECT permission");
            return;
        }

        // If the adapter is not READY, the listener gets the current client state and nothing else
        // changes; connectedDevice keeps its earlier value.
        if (rxBleClient.getState() != RxBleClient.State.READY) {
            Debugger.i(TAG, "Connect ignored because bluetooth is not ready.");

            if (stateListener != null) {
                handler.post(() -> stateListener.onBleClientState(rxBleClient.getState()));
            }

            return;
        }

        // Set before disconnect() so the bond receiver and onError see this device. disconnect()
        // does not clear this field.
        this.connectedDevice = device;

        /*
         * Cancel outstanding connection before you start a new one.
         */
        disconnect();

        BluetoothDevice aptt = device.getBluetoothDevice();

        boolean encrypted;
        // If the reflective call fails for any reason, including a null result failing to unbox,
        // encrypted becomes false. The value is used only for the log line below.
        try {
            // BluetoothDevice.isEncrypted is hidden, so it is called by reflection.
            encrypted = (Boolean) aptt.getClass().getMethod("isEncrypted").invoke(aptt);
        } catch (Exception e) {
            Debugger.e("BDH", e.getMessage(), e);
            encrypted = false;
        }

        Debugger.i(TAG, "isEncrypted=" + encrypted + ", isConnected=" + bluetoothHelper.isConnected(aptt) + ", Bond=" + aptt.getBondState());

        // A device whose name contains either substring must be bonded before it connects. Any
        // other device has an existing bond removed and connects without one.
        if (null != device.getName()
                && (device.getName().contains("ASB") || device.getName().contains("APTT"))) {
            int bondState = device.getBluetoothDevice().getBondState();

            switch (bondState) {
                // Starts bonding, then waits. The receiver calls connect() again once the bond
                // completes, and bondingTimeout reports an error after 30 * 1000 ms if it does
                // not.
                case BluetoothDevice.BOND_NONE:
                    Debugger.i(TAG, "Not bonded");
                    device.getBluetoothDevice().createBond();
                    IntentFilter bondingAction = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                    bondReceiver = new BondStateReceiver();
                    context.registerReceiver(bondReceiver, bondingAction);
                    service.timer.schedule(bondingTimeout, 30 * 1000);
                    break;
                // While a bond is in progress, this call starts no connection, registers no
                // receiver and schedules no timer.
                case BluetoothDevice.BOND_BONDING:
                    break;
                case BluetoothDevice.BOND_BONDED:
                    Debugger.i(TAG, "Bonded");
                    // Cancels the timeout left pending by an earlier BOND_NONE pass, as happens
                    // when the receiver re-enters connect() after bonding.
                    if (service.timer.hasTimer(bondingTimeout)) {
                        service.timer.cancel(bondingTimeout);
                    }

                    establishConnection(device);
                    break;
            }
        } else {
            if (device.getBluetoothDevice().getBondState() == BluetoothDevice.BOND_BONDED) {
                Debugger.i(TAG, "bond exists, removing before establishing connection");
                bluetoothHelper.removeBond(device.getBluetoothDevice());
            }
            establishConnection(device);
        }
    }

    /**
     * Stops scanning and bonding and disposes of all connection subscriptions.
     */
    @SuppressLint("MissingPermission")
    public void disconnect() {
        if (!PermissionUtils.hasBluetoothConnectPermission(context)) {
            Debugger.w(TAG, "Skip disconnect: no BLUETOOTH_CONNECT permission");
            return;
        }
        Debugger.i(TAG, "disconnect");

        // Removing the bleButton key means getPreferredButton() returns an empty string after any
        // disconnect, including the one connect() makes before every new connection.
        if (settings.preferences != null) {
            Debugger.i(TAG, "removePreferred");
            settings.preferences.edit().remove("bleButton").commit();
        }

        if (isScanning()) {
            Debugger.i(TAG, "disconnect stop scan");
            scan(false, 0);
        }

        // Called whether or not a receiver is registered; unregisterBondReceiver() catches any
        // exception from unregistering.
        unregisterBondReceiver();

        // A remembered bonded device that is still connected has its bond removed and stays
        // remembered; otherwise the reference is cleared.
        RxBleDevice bonded = bondedDevice;
        if (bonded != null && bluetoothHelper.isConnected(bonded.getBluetoothDevice())) {
            Debugger.i(TAG, "removeBond = " + bluetoothHelper.removeBond(bondedDevice.getBluetoothDevice()));
        } else {
            bondedDevice = null;
        }

        // Disposing this ends the BLE connection and its retry loop. Each disposable is set to
        // null so a repeated disconnect() skips it.
        if (connectionSubscription != null) {
            Debugger.i(TAG, "disconnect: dispose of connection");
            connectionSubscription.dispose();
            connectionSubscription = null;
        }

        if (connectionStateSubscription != null) {
            Debugger.i(TAG, "disconnect: dispose of connection state observer");
            connectionStateSubscription.dispose();
            connectionStateSubscription = null;
        }

        if (notificationSubscription != null) {
            Debugger.i(TAG, "disconnect: dispose of ptt notification observer");
            notificationSubscription.dispose();
            notificationSubscription = null;
        }

        if (serviceDiscoverySubscription != null) {
            Debugger.i(TAG, "disconnect: service discovery disposable observer");
            serviceDiscoverySubscription.dispose();
            serviceDiscoverySubscription = null;
        }
    }

    /**
     * Gets the set of paired bluetooth devices, or null when it is not available.
     */
    public Set<RxBleDevice> getBondedDevices() {

        // Returns null both without permission and when the client does not support bonded
        // devices, so callers must check for null rather than an empty set.
        if (!PermissionUtils.hasBluetoothConnectPermission(context)) {
            Debugger.w(TAG, "Skip getBondedDevices: no BLUETOOTH_CONNECT permission");
            return null;
        }

        try {
            return rxBleClient.getBondedDevices();
        } catch (UnsupportedOperationException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns an empty string when there is no preferences object or the key is absent;
     * disconnect() removes the key.
     */
    public String getPreferredButton() {
        if (settings.preferences != null) {
            return settings.preferences.getString("bleButton", "");
        }
        return "";
    }

    /**
     * Can be called whether or not bondReceiver is registered; any framework exception, such as
     * for a receiver never or already unregistered, is only logged. The bondReceiver field itself
     * is not cleared.
     */
    public final void unregisterBondReceiver() {
        Debugger.i(TAG, "unregisterBondReceiver");
        try {
            context.unregisterReceiver(bondReceiver);
        } catch (Exception ex) {
            Debugger.i(TAG, ex.getMessage());
        }
    }

    public boolean isScanning() {
        return scanSubscription != null;
    }

    /**
     * With start true, begins a filtered scan only if the adapter is READY, no scan is running and
     * scan permission is granted, and schedules scanTimeout when scanPeriod is positive. Any other
     * call disposes a running scan, including start true while already scanning. For example,
     * scan(true, 10000) on a ready adapter runs for ten seconds, then scanTimeout calls
     * scan(false, 0).
     */
    public void scan(boolean start, long scanPeriod) {
        Debugger.i(TAG, "scan " + start + ", timeout=" + scanPeriod + " " + rxBleClient.getState().name());

        // A not-ready adapter is reported to the listener even on a stop request; the stop branch
        // below still runs.
        if (rxBleClient.getState() != RxBleClient.State.READY) {
            Debugger.w(TAG, "scan cannot start because bluetooth is not ready.");
            if (stateListener != null) {
                handler.post(() -> stateListener.onBleClientState(rxBleClient.getState()));
            }
        }

        if (start && !isScanning() && rxBleClient.getState() == RxBleClient.State.READY) {
            if (rxBleClient.isScanRuntimePermissionGranted()) {

                // Clearing the set and setting the state before subscribing keeps this scan's
                // results from being filtered against an older scan.
                scannedAddresses.clear();
                setState(ScanState.Scan);

                scanSubscription = rxBleClient
                        .scanBleDevices(
                                scanSettings,
                                scanFilters
                        )
                        .doFinally(() -> {
                                    scanSubscription = null;
                                    setState(ScanState.Idle);
                                })
                        .doOnComplete(() -> {
                                    scanSubscription = null;
                                    setState(ScanState.Idle);
                              })
                        .subscribe((scanResult -> {
                                    BluetoothDevice device = scanResult.getBleDevice().getBluetoothDevice();

                                    // Without connect permission the handler returns here, so the
                                    // result is neither recorded in scannedAddresses nor passed to
                                    // scanCallback.
                                    if (!PermissionUtils.hasBluetoothConnectPermission(context)) {
                                        Debugger.w(TAG, "Skip scan result logging: no BLUETOOTH_CONNECT permission");
                                        return;
                                    }

                                    String name = device.getName();

                                    if (name != null) {
                                        Debugger.i(TAG, "found BluetoothDevice "
                                                + device.getAddress()
                                                + "(" + name + ")");
                                    } else {
                                        Debugger.i(TAG, "found BluetoothDevice "
                                                + device.getAddress());
                                    }

                                    RxBleDevice rxBleDevice = scanResult.getBleDevice();

                                    String address = rxBleDevice.getMacAddress();

                                    // CALLBACK_TYPE_ALL_MATCHES delivers a device on every
                                    // advertisement, so only the first result per address reaches
                                    // scanCallback; later ones are only logged.
                                    if (!scannedAddresses.contains(address)) {
                                        scannedAddresses.add(address);
                                        if (scanCallback != null) {
                                            scanCallback.onScanResult(rxBleDevice);
                                        }
                                    }

                                }),
                                throwable -> {
                                    Debugger.e(TAG, "scan spacing error ", throwable);
                                    // Scan failures reach the listener as Type.Scan, with
                                    // connectedDevice attached if one is remembered.
                                    onError(throwable, ESChatBleManagerError.Type.Scan);
                                    scanSubscription = null;
                                });

                // With a zero or negative period no timer is set; the scan runs until a stop
                // request, connect(), disconnect() or an error ends it.
                if (scanPeriod > 0) {
                    service.timer.schedule(scanTimeout, scanPeriod);
                }
            } else {
                // Without scan permission nothing starts and the state stays as it is; only the
                // library's recommended permissions are logged.
                String[] recommendedScanRuntimePermissions = rxBleClient.getRecommendedScanRuntimePermissions();
                Debugger.w(TAG, "scan: Missing permissions " + Arrays.toString(recommendedScanRuntimePermissions));
            }
        } else {
            if (scanSubscription != null) {
                // Disposing triggers doFinally, which nulls scanSubscription and sets the state to
                // Idle.
                scanSubscription.dispose();
            }
        }
    }

    /**
     * Registered by connect() only while a BOND_NONE device bonds. It acts on a BONDING to BONDED
     * transition and reads only the two state extras, not the device. On that transition it
     * unregisters itself and calls connect() again with connectedDevice, which now takes the
     * BOND_BONDED path.
     */
    public class BondStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent != null ? intent.getAction() : null;

            if (action != null && action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                // A missing extra reads as BluetoothDevice.ERROR, which matches neither check
                // below, so that broadcast is ignored.
                final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                final int prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);

                Debugger.i(TAG, "bonded " + prevState + " " + state);

                if (state == BluetoothDevice.BOND_BONDED && prevState == BluetoothDevice.BOND_BONDING) {
                    unregisterBondReceiver();
                    Debugger.i(TAG, "retryConnect");
                    RxBleDevice device = connectedDevice;
                    if (device != null) {
                        connect(device);
                    }
                }
            }
        }
    }
}
