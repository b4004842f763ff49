/*
 * Shows BLE devices in a RecyclerView list, one row per entry of devices. setDevices sorts a new
 * array, diffs it against the current one and dispatches row-level updates. onCreateViewHolder
 * inflates a data-bound row, and onBindViewHolder fills in its name, connection status and icon
 * and wires the row click. The click listener lives on the adapter and is looked up on each click,
 * so it can be set or replaced without rebinding.
 */
package com.milalia.eptt.android.settings.preference.ble;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.DiffUtil;

import app.text.Checks;

import app.ui.binding.ImageTextBinding;

import androidx.core.content.ContextCompat;

import ble.BleDevice;
import bluetooth.BleDeviceClickListener;
import bluetooth.BleDeviceViewHolder;
import bluetooth.DeviceDiffCallback;

import java.util.Arrays;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;
import com.milalia.eptt.android.R;

import com.polidea.rxandroidble2.RxBleConnection;

public final class BleDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public BleDevice[] devices;
    public BleDeviceClickListener clickListener;

    @Override
    public final int getItemCount() {
        return this.devices.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder contactViewHolder, int position) {
        BleDeviceViewHolder holder = (BleDeviceViewHolder) contactViewHolder;
        BleDevice device = this.devices[position];
        Checks.checkParameter("device", device);
        String name = device.name;
        String suffix;
        // The suffix is appended with no space, so a name X with showSuffix set reads as X
        // directly followed by the parenthesised audio label.
        if (device.showSuffix) {
            String label = holder.binding.getRoot().getContext().getString(R.string.ble_device_audio);
            Checks.checkExpression("getString(...)", label);
            suffix = "(" + label + ")";
        } else {
            suffix = "";
        }
        holder.binding.primaryText.setText(name + suffix);
        TextView status = holder.binding.secondaryText;
        RxBleConnection.RxBleConnectionState connectionState = device.connectionState;
        String statusText;
        // Only CONNECTED and CONNECTING get a status line. Every other state clears the text, so a
        // recycled row never keeps an old status.
        switch (connectionState) {
            case CONNECTED:
                statusText = holder.binding.getRoot().getContext().getString(R.string.ble_device_connected);
                Checks.checkExpression("getString(...)", statusText);
                break;
            case CONNECTING:
                statusText = holder.binding.getRoot().getContext().getString(R.string.ble_device_connecting);
                Checks.checkExpression("getString(...)", statusText);
                break;
            default:
                statusText = "";
                break;
        }
        status.setText(statusText);
        // Pick the icon by name prefix, then by known name, else the "Unknown" entry
        String deviceName = device.name;
        Integer icon;
        // The prefix checks are case-sensitive and come first, so a device named ASB-1 gets the
        // ASB icon even if icons holds its own entry for that exact name.
        if (kotlin.text.StringsKt.startsWith(deviceName, "ASB", false)) {
            icon = R.drawable.ble_device_asb;
        } else if (kotlin.text.StringsKt.startsWith(deviceName, "APTT", false)) {
            icon = R.drawable.ble_device_aptt;
        } else if (holder.icons.containsKey(deviceName)) {
            icon = holder.icons.get(deviceName);
        } else {
            icon = holder.icons.get("Unknown");
        }
        Drawable drawable;
        // icon is null when no prefix matches and icons yields null for the name or for "Unknown";
        // then no drawable is loaded.
        if (icon != null) {
            int resId = icon;
            Context context = holder.binding.getRoot().getContext();
            drawable = ContextCompat.getDrawable(context, resId);
        } else {
            drawable = null;
        }
        // When no drawable resolves, the image view is left as it was.
        if (drawable != null) {
            holder.binding.icon.setImageDrawable(drawable);
        }
        View root = holder.binding.getRoot();
        BleDeviceAdapter adapter = holder.adapter;
        // The device is captured at bind time, while the listener is read on each click, so a row
        // reports the device it was last bound to.
        root.setOnClickListener(v -> { if (adapter.clickListener != null) adapter.clickListener.onRowClicked(device); });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkParameter("parent", parent);
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still passed so the row's layout params are resolved against it.
        ImageTextBinding inflate = (ImageTextBinding) DataBindingUtil.inflate(from, R.layout.ble_scan_result_item, parent, false);
        Checks.checkExpression("inflate(...)", inflate);
        return new BleDeviceViewHolder(this, inflate);
    }

    public final void setDevices(BleDevice[] value) {
        Checks.checkParameter("value", value);
        // Sort the new list, then dispatch the diff against the old one
        Arrays.sort(value, BluetoothLeScanAdapterDevices.INSTANCE::invoke);
        // The diff must be computed before devices is overwritten and dispatched after, so the
        // adapter already reports the new count when RecyclerView applies the updates.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DeviceDiffCallback(this.devices, value));
        this.devices = value;
        diffResult.dispatchUpdatesTo(this);
    }

    public final void setOnRowClickedListener(BleDeviceClickListener listener) {
        this.clickListener = listener;
    }
}
