/*
 * Reacts to a batch of audio devices being added or removed. It logs each device, rebuilds the
 * manager's device list, refreshes it and then fires the manager's change callback. Event type 0
 * means the devices were added, and any other value is handled as a removal. On removal the change
 * callback is skipped when any removed device is a Bluetooth SCO device.
 */
package com.milalia.eptt.android.service;

import android.media.AudioDeviceInfo;

import com.milalia.eptt.android.common.AudioDevice;
import com.milalia.eptt.jcommon.Debugger;

public final class AudioDeviceChangeTask implements Runnable {
    public final AudioDeviceManager audioRouter;
    public final AudioDeviceInfo[] devices;
    public final int eventType;

    public AudioDeviceChangeTask(AudioDeviceManager manager, AudioDeviceInfo[] devices,
                                 int eventType) {
        this.eventType = eventType;
        this.audioRouter = manager;
        this.devices = devices;
    }

    @Override public void run() {
        final AudioDeviceManager s = audioRouter;
        // Only 0 selects the added path; every other value, not just 1, reaches default and is
        // handled as a removal.
        switch (eventType) {
        // Devices added
        case 0:
            for (final AudioDeviceInfo device : devices) {
                StringBuilder sb = new StringBuilder();
                sb.append("AudioDeviceAdded, type=");
                sb.append(AudioDevice.typeStr(device.getType()));
                sb.append(", name=");
                sb.append(device.getProductName());
                Debugger.i("ESCVoice", sb.toString());
            }
            // The list is rebuilt before refreshDevices and the callback run, so both of them see
            // the new set of devices.
            s.devices = s.buildDeviceList();
            s.refreshDevices();
            s.onAudioDevicesChanged();
            break;
        // Devices removed
        default:
            boolean speakerOffCalled = false;
            StringBuilder sb;
            for (final AudioDeviceInfo device : devices) {
                sb = new StringBuilder();
                sb.append("AudioDeviceRemoved, type=");
                sb.append(AudioDevice.typeStr(device.getType()));
                sb.append(", name=");
                sb.append(device.getProductName());
                sb.append(", isSink=");
                sb.append(device.isSink());
                sb.append(", isSource=");
                sb.append(device.isSource());

                Debugger.i("ESCVoice", sb.toString());
                // One SCO device in the batch is enough to suppress the callback for the whole
                // batch; removing a wired headset and an SCO headset together fires no callback.
                if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    speakerOffCalled = true;
                }
            }
            s.devices = s.buildDeviceList();
            s.refreshDevices();
            // No change callback when a Bluetooth SCO device was removed
            if (!speakerOffCalled) {
                s.onAudioDevicesChanged();
            }
            break;
        }
    }
}
