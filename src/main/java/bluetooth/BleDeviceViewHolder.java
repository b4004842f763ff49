package bluetooth;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageTextBinding;

import com.milalia.eptt.android.settings.preference.ble.BleDeviceAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * One row of the BLE device list: icon, device name and connection status.
 */
public final class BleDeviceViewHolder extends RecyclerView.ViewHolder {
    public final BleDeviceAdapter adapter;
    public final ImageTextBinding binding;

    /** Row icon by device name; "Unknown" is used for names not listed. */
    public final Map<String, Integer> icons = new HashMap<>();

    public BleDeviceViewHolder(BleDeviceAdapter adapter, ImageTextBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        icons.put("Unknown", android.R.drawable.stat_sys_data_bluetooth);
    }
}
