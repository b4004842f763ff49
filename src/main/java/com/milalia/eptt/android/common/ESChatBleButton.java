/*
 * Decodes ESChat button notifications, where bits of the first byte mark the PTT key, the
 * emergency key and the two channel keys. Only changes of PTT and emergency state are reported,
 * while channel bits report on every notification that carries them. The characteristic UUID set
 * is built once in the constructor.
 */
package com.milalia.eptt.android.common;

import com.milalia.eptt.jcommon.Debugger;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class ESChatBleButton extends BleButton {

    public static final UUID SERVICE_UUID  = UUID.fromString("be26bb70-06fb-4b1a-a4e6-2c3d3d27ea84");
    public static final UUID NOTIFY_UUID   = UUID.fromString("aae1eb4b-b346-4d81-9758-f8ec777188eb");
    public static final UUID WRITE_UUID    = UUID.fromString("aae1eb4b-b346-4d81-9758-f8ec777188ec");

    /**
     * Holds the notify and write characteristic UUIDs.
     */
    public final Set characteristicUuids;

    public ESChatBleButton() {
        final Set set = new HashSet() {};
        set.add(NOTIFY_UUID);
        set.add(WRITE_UUID);
        characteristicUuids = set;
    }

    @Override
    public final Set getCharacteristicUuids() {
        return characteristicUuids;
    }

    @Override
    public final UUID getServiceUuid() {
        return SERVICE_UUID;
    }

    @Override
    public final String getName() {
        return "ESChat";
    }

    @Override
    public final boolean isLocalDevice() {
        return true;
    }

    @Override
    public final boolean hasPttButton() {
        return true;
    }

    @Override
    public final boolean hasEmergencyButton() {
        return true;
    }

    @Override
    public final void onNotification(byte[] data) {
        // One event per notification, checked in this order: PTT bit 0x01, emergency bit 0x10,
        // then next 0x40 and prev 0x80. Example: 0x11 with nothing pressed reports only the PTT
        // press, and the emergency press is seen on a later notification if its bit is still set.
        // While the PTT bit is set but no press was recorded, because of the lockout or a missing
        // listener, this branch keeps matching.
        if (!pttPressed && (data[0] & 0x01) == 0x01) {
                onPttPressed();
        } else if (pttPressed && (data[0] & 0x01) == 0x00) {
                scheduleAlarm();
        } else if (!emergencyPressed && (data[0] & 0x10) == 0x10) {
            // emergencyPressed changes only when a listener exists, so without one the press is
            // seen again on each notification.
            if (null != emergencyListener) {
                Debugger.i("GBLE", "Emergency Press");
                emergencyPressed = true;
                emergencyListener.onEmergencyStart();
            }
        } else if (emergencyPressed && (data[0] & 0x10) == 0x00) {
            if (null != emergencyListener) {
                Debugger.i("GBLE", "Emergency Release");
                emergencyPressed = false;
                emergencyListener.onEmergencyEnd();
            }
        } else if ((data[0] & 0x40) == 0x40) {
            if (null != channelKeyListener) {
                Debugger.i("GBLE", "Next Channel");
                channelKeyListener.onRelease();
            }
        } else if ((data[0] & 0x80) == 0x80) {
            if (null != channelKeyListener) {
                Debugger.i("GBLE", "Prev Channel");
                channelKeyListener.onLongPress();
            }
        }
    }
}
