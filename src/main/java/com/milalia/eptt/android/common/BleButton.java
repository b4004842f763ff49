/*
 * Base for Bluetooth LE push-to-talk accessories. A subclass names its service and characteristic
 * UUIDs and decodes notification bytes in onNotification, calling onPttPressed and scheduleAlarm
 * here for PTT presses and releases. This class keeps the PTT, emergency and channel-key listeners
 * registered through HardwareButtons for subclasses to call. Most capability queries return fixed
 * values.
 */
package com.milalia.eptt.android.common;

import com.milalia.eptt.jcommon.Debugger;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import devices.LocalPttDevice;

public abstract class BleButton implements HardwareButtons, ChannelInfo2 {

    public PttListener pttListener;
    public EmergencyListener emergencyListener;
    public ChannelKeyListener channelKeyListener;

    public final HashSet discoveredDevices = new HashSet();

    public abstract UUID getServiceUuid();
    public abstract String getName();
    public abstract Set getCharacteristicUuids();

    public UUID getNotifyUuid() {
        return null;
    }

    @Override
    public boolean hasEmergencyButton() {
        // True only for LocalPttDevice instances; ESChatBleButton overrides it to return true.
        return this instanceof LocalPttDevice;
    }

    @Override
    public final boolean isManufacturerMatch() {
        return false;
    }

    @Override
    public final void registerPttListener(PttListener pttReceiver) {
        this.pttListener = pttReceiver;
    }

    @Override
    public final boolean debounceEvents() {
        return false;
    }

    /**
     * Time of the last accepted press in epoch milliseconds; it starts at 0, so the first press is
     * always accepted.
     */
    public long lastPressTime;
    /**
     * These two flags record a press that was reported without its release, so subclasses can
     * report only changes of state.
     */
    public boolean pttPressed = false;
    public boolean emergencyPressed = false;

    public final void onPttPressed() {
        if (null != pttListener) {
            Debugger.i("GBLE", "PTT pressed");
            long currentTime = System.currentTimeMillis();
            // A press within 250 ms of the last accepted one is dropped. Example: after a press
            // accepted at 1000, a press at 1200 fails 1200 > 1250 and is dropped, while one at
            // 1251 is accepted. Rejected presses do not move lastPressTime.
            if (currentTime > lastPressTime + 250)  {
                pttPressed = true;
                lastPressTime = currentTime;
                pttListener.onPttDown();
            } else {
                Debugger.w("GBLE", "Button locked out " + currentTime + " > " + lastPressTime + " + 250");
            }
        }
    }

    /**
     * Reports a PTT release: it clears pttPressed and calls onPttUp with no lockout. Without a
     * listener nothing changes, so pttPressed stays set.
     */
    public final void scheduleAlarm() {
        if (null != pttListener) {
            Debugger.i("GBLE", "PTT released");
            pttPressed = false;
            pttListener.onPttUp();
        }
    }

    @Override
    public final boolean hasOtherEvents() {
        return false;
    }

    @Override
    public final void registerOtherEventListener(final OtherEventListener otherEventListener) {
        // not used
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    @Override
    public final void registerEmergencyListener(EmergencyListener emergencyListener) {
        this.emergencyListener = emergencyListener;
    }

    @Override
    public final boolean hasEmergencyAction() {
        return false;
    }

    public boolean isLocalDevice() {
        return (this instanceof LocalPttDevice);
    }

    @Override
    public final int getChannel() {
        return -1;
    }

    @Override
    public boolean isInfinite() {
        // isInfinite and isSequential are both true for ESChatBleButton and both false for other
        // subclasses.
        return (this instanceof ESChatBleButton);
    }

    @Override
    public boolean isSequential() {
        return (this instanceof ESChatBleButton);
    }

    @Override
    public final void registerChannelKeyListener(final ChannelKeyListener channelKeyListener) {
        this.channelKeyListener = channelKeyListener;
    }

    @Override
    public final void registerEmergencyActionListener(final EmergencyActionListener emergencyActionReceiver) {
        // not used
    }

    public abstract void onNotification(byte[] rawData);
}
