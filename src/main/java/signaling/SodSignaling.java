package signaling;

import com.milalia.eptt.core.common.Packet;

/**
 * Framing Type 1 (SodDataPath) header helper. Its callers pack the call id (16 bits, as
 * SodDataPath.sendPacket reads it back), the voice sequence and the voice frame length (both 0
 * for a signalling-only packet) and then the length byte of the first IE, whose type and id
 * follow. packBytes packs four single bytes (an IE's type and id, then the length and type of the
 * trailer IE).
 */
public final class SodSignaling {

    private SodSignaling() {
    }

    public static void packFields(Packet packet, int callId, int sequence, int frameLength, int ieLength) {
        packet.pack16(callId);
        packet.pack8(sequence);
        packet.pack8(frameLength);
        packet.pack8(ieLength);
    }

    public static void packBytes(Packet packet, int first, int second, int third, int fourth) {
        packet.pack8(first);
        packet.pack8(second);
        packet.pack8(third);
        packet.pack8(fourth);
    }
}
