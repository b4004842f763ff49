package com.milalia.eptt.android.settings.preference.ble

import ble.BleDevice
import com.polidea.rxandroidble2.RxBleConnection

/**
 * Puts a connected device before the other one.
 */
internal object BluetoothLeScanAdapterDevices : (BleDevice, BleDevice) -> Int {
    /**
     * A connected device sorts first; two devices that are both connected, or both not
     * connected, compare as equal.
     */
    override fun invoke(bleDevice: BleDevice, bleDevice1: BleDevice): Int {
        return when (bleDevice.connectionState) {
            RxBleConnection.RxBleConnectionState.CONNECTED ->
                if (bleDevice1.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED) 0 else -1
            else ->
                if (bleDevice1.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED) 1 else 0
        }
    }
}
