package com.milalia.eptt.android.settings.preference.ble

import ble.BleDevice
import com.polidea.rxandroidble2.RxBleConnection

/**
 * Puts a connected device before the other one.
 */
internal object BluetoothLeScanAdapterDevices : (BleDevice, BleDevice) -> Int {
    /**
     * Only the first device's state is read; a connected device sorts first, and any other state
     * sorts it after the second one, so it never returns 0.
     */
    override fun invoke(bleDevice: BleDevice, bleDevice1: BleDevice): Int {
        return when (bleDevice.connectionState) {
            RxBleConnection.RxBleConnectionState.CONNECTED -> -1
            else -> 1
        }
    }
}
