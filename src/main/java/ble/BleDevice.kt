package ble

import com.polidea.rxandroidble2.RxBleConnection

/**
 * A Bluetooth LE device as the PTT button setting lists it: its address, the name shown (the
 * address when the device has none), its connection state, and whether the row shows the
 * "(label)" suffix after the name.
 */
data class BleDevice(
    @JvmField val macAddress: String,
    @JvmField val name: String,
    @JvmField val connectionState: RxBleConnection.RxBleConnectionState,
    @JvmField val showSuffix: Boolean
)
