package app.packets;

import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.DebugLog;

/**
 * Packs the one-byte fields of a presence information element.
 */
public final class PacketFields {
    private PacketFields() {
    }

    /**
     * Appends field number index of the element ieId (ieLength bytes of fields) as one byte.
     */
    public static void packField(Packet packet, int value, int ieLength, int ieId, int index) {
        if (index >= ieLength) {
            DebugLog.debug3(2, "IP: field ", index, " outside IE ", ieId);
        }
        packet.pack8(value);
    }
}
