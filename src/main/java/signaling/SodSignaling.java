package signaling;

import com.milalia.eptt.core.common.Packet;

/**
 * Framing Type 1 (SodDataPath) header helper. Its callers pack the call id, the voice sequence and
 * the voice frame length (both 0 for a signalling-only packet) and then the length byte of the
 * first IE, whose type and id follow at bytes 4 and 5 (what sendSig reads); the same four-byte
 * helper also packs a type, an id and the length and type of the trailer IE. Every field is one
 * byte.
 */
public final class SodSignaling {

    private SodSignaling() {
    }

    public static void packFields(Packet packet, int first, int second, int third, int fourth) {
        packet.pack8(first);
        packet.pack8(second);
        packet.pack8(third);
        packet.pack8(fourth);
    }
}
