package com.milalia.eptt.android.service;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;

/**
 * Told about the BLE button scan: a device's connection state, the scan state and the Bluetooth
 * client state. The PTT button settings screen listens while it is shown.
 */
public interface BleButtonListener {

    void onDeviceStateChanged(RxBleDevice device);

    void onScanStateChanged(ScanState state);

    void onBleStateChanged(RxBleClient.State state);
}
