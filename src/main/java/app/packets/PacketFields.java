package app.packets;

import com.milalia.eptt.core.common.Packet;

/**
 * Packs the service-state IEs (Protocol.PROTOCOL_IE_SERVICE_STATE) of an idle update, one IE per
 * service: length (3), IE id, service type (Protocol.SERVICE_TYPE_*), state.
 */
public final class PacketFields {
    private PacketFields() {
    }

    /**
     * Ends the open IE with its state byte, then opens the next one (ieLength, ieId) for
     * nextServiceType, whose state the caller packs after it.
     */
    public static void packField(Packet packet, int state, int ieLength, int ieId, int nextServiceType) {
        packet.pack8(state);
        packet.pack8(ieLength);
        packet.pack8(ieId);
        packet.pack8(nextServiceType);
    }
}
