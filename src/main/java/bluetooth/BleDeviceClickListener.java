package bluetooth;

import ble.BleDevice;

/**
 * Told which device row of the BLE device list was tapped.
 */
public interface BleDeviceClickListener {
    void onRowClicked(BleDevice device);
}
