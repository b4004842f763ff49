package protocol;

import com.milalia.eptt.core.common.Packet;

/**
 * Framing Type 2 (SodDataPlane) header fields that follow the call id byte and the 32-bit packet
 * sequence: the flags byte (32 signed, 64 encrypted section, 128 marker), the pad byte (pad count
 * in the high nibble, zero padding in the low nibble), the voice section count, and the length
 * byte of the first signalling IE. SodDataPlane.sendPacket reads them back in this order, one
 * byte each.
 */
public final class PacketHeader {

    private PacketHeader() {
    }

    public static void pack(Packet packet, int flags, int padInfo, int sectionCount, int ieLength) {
        packet.pack8(flags);
        packet.pack8(padInfo);
        packet.pack8(sectionCount);
        packet.pack8(ieLength);
    }
}
