package bluetooth;

import androidx.recyclerview.widget.DiffUtil;

import ble.BleDevice;

/**
 * Diffs two BLE device lists: a row stays the same device while its address does, and is
 * redrawn when anything else about it changed. A list not yet set counts as empty.
 */
public final class DeviceDiffCallback extends DiffUtil.Callback {
    private final BleDevice[] oldDevices;
    private final BleDevice[] newDevices;

    public DeviceDiffCallback(BleDevice[] oldDevices, BleDevice[] newDevices) {
        this.oldDevices = oldDevices != null ? oldDevices : new BleDevice[0];
        this.newDevices = newDevices != null ? newDevices : new BleDevice[0];
    }

    @Override
    public int getOldListSize() {
        return oldDevices.length;
    }

    @Override
    public int getNewListSize() {
        return newDevices.length;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldDevices[oldItemPosition].macAddress.equals(newDevices[newItemPosition].macAddress);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldDevices[oldItemPosition].equals(newDevices[newItemPosition]);
    }
}
