/*
 * Builds, signs, optionally encrypts and parses the framed signalling and voice packets of one
 * call channel, and manages that channel's UDP connection. Each packet built here starts with
 * headerByte and a 32-bit packetSeq, then a flags byte (32 = signed, 64 = encrypted body preceded
 * by a 16-bit cipher counter), a pad-info byte and a section-count byte, followed by
 * length-prefixed sections of a type byte and payload. Builders append their sections, call
 * padAndEncrypt when there is location or name data, and then call signPacket. Only after signing
 * do they read the sequence field back for sendSig, because signing overwrites that field.
 * sendPacket walks the same layout in reverse, and transmitVoiceBlob packs queued signalling rows
 * into the spare room of a voice packet.
 */
package app.sod;

import app.callparams.CallParams;
import com.milalia.eptt.core.common.EmergencyState;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.common.VoiceQualityRxReport;
import com.milalia.eptt.core.common.VoiceQualityTxReport;
import com.milalia.eptt.core.platform.ByteBuf;
import com.milalia.eptt.core.platform.ByteRingBuffer;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NetworkTypeNames;
import com.milalia.eptt.core.platform.PlatformMarkerQ;
import com.milalia.eptt.jcommon.DualUdpSocket;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.UdpChannel;
import com.milalia.eptt.jcommon.UdpSender;
import com.milalia.eptt.jcommon.VoicePrivacy;
import app.queue.Controller;
import app.security.SignatureException;
import protocol.PacketHeader;

import java.util.Objects;
import java.util.UUID;

public final class SodDataPlane extends DataPlane {
    /**
     * Outgoing sequence counter. Each builder writes its current value into bytes 1 to 4 and
     * post-increments it, so it advances even when signPacket later overwrites that field with the
     * MAC counter.
     */
    public int packetSeq;
    /**
     * Counter for encrypted bodies. It is packed in clear ahead of the ciphertext, passed to
     * encryptCallDataFt2, and incremented after that use, so the receiver reads the value that
     * keyed the cipher.
     */
    public int cipherCounter;
    /**
     * Host name for the data socket. When it is set, sendPending connects by name instead of by
     * peerInfo.address; updateDesc compares it to decide on a reconnect, and stop clears it.
     */
    public String dnsName;

    public SodDataPlane(int channelId, Controller controller, NetworkTypeNames networkTypeNames, ByteRingBuffer byteRingBuffer, PlatformMarkerQ platformMarkerQ) {
        super(channelId, controller, networkTypeNames, byteRingBuffer, platformMarkerQ);
    }

    /**
     * Call id byte that starts every FT2 packet (logged as callid): the call id the plane is
     * started for, which DataPlane.start keeps as seqLimit.
     */
    public int headerByte;

    @Override
    public final boolean start(int sendId, CallParams params, int seqEnd, boolean reliable, int seqStart, UUID sessionUuid) {
        this.headerByte = seqEnd;
        return super.start(sendId, params, seqEnd, reliable, seqStart, sessionUuid);
    }

    @Override
    public final void onPacketReceived(int packetType, Packet packet) {
        if (packet == null) {
            DebugLog.debug2(2, "DP[", this.channelId, "]: packet was null in resendPacket");
            return;
        }
        // Resending an already built packet: a signed packet gets a fresh MAC, because signPacket
        // first strips the old 24 bytes and then appends a new one.
        if (packet.signed) {
            DebugLog.debug2(8, "DP[", this.channelId, "]: Re-signing packet");
            this.signPacket(packet);
        }
        packet.use();
        // Bytes 1 to 4 hold the sequence field after the call id byte. loc is saved and restored
        // so this read does not move the packet's read position. It must happen after re-signing,
        // because signing rewrites the field.
        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;
        this.sendSig(packetType, seqNumber, packet);
    }

    @Override
    public final void onFloorRequest(int sourceId) {
        Packet packet = new Packet();
        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        // The flags byte is 32 (signed) when encrypted, else 0. The last argument, 2, equals the
        // bytes packed after it here, type 25 plus source id, the role the explicit length byte 2
        // plays in the hand-built header of onTxReport.
        PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 2);
        packet.pack8(25);
        packet.pack8(sourceId);
        // Signing must follow the last section, because the MAC covers the packet's whole current
        // length and is appended at the end.
        if (this.encrypted) {
            this.signPacket(packet);
        }
        // Read after signing. When encrypted, this is the per-channel MAC counter that signPacket
        // placed in the field, not packetSeq.
        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;
        this.sendSig(25, seqNumber, packet);
    }

    @Override
    public final void onCancel(int sourceId) {
        Packet packet = new Packet();
        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 2);
        packet.pack8(15);
        packet.pack8(sourceId);
        // Caller info is its own length-prefixed section after the cancel section, so the header
        // argument still counts only the type and source id.
        this.packCallerInfo(packet);
        if (this.encrypted) {
            this.signPacket(packet);
        }
        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;
        this.sendSig(15, seqNumber, packet);
    }

    @Override
    public final void onTxReport(int sourceId, LocationInfo location, VoiceQualityTxReport report) {
        DebugLog.debug2(8, "DP[", this.channelId, "]: Send SoD FloorGrantAck");
        // requestLocation is tried first; the packet below is built only when it returns false.
        boolean sent = this.requestLocation(sourceId, location);
        if (!sent) {
            Packet packet = new Packet();
            packet.pack8(this.headerByte);
            packet.pack32(this.packetSeq++);
            // Hand-built header: 32 marks a MAC, and 64 is added only when there is location data
            // to encrypt. For example, encrypted with a location gives 96; encrypted without one
            // gives 32.
            if (this.encrypted) {
                int headByte = location != null ? 64 : 0;
                headByte += 32;
                packet.pack8(headByte);
            } else {
                packet.pack8(0);
            }
            // cipherStart is the pad-info byte. It starts at 0 and later receives the pad count
            // from padAndEncrypt; the following zero is the section-count byte.
            int cipherStart = packet.len;
            packet.pack8(0);
            packet.pack8(0);
            // The cipher counter travels in clear ahead of the encrypted body, which is where
            // sendPacket reads it when bit 64 is set.
            if (location != null && this.encrypted) {
                packet.pack16(this.cipherCounter);
            }
            // The encrypted body starts here, at the first section length byte, and runs to the
            // end of the report.
            int locLoc = packet.len;
            packet.pack8(2);
            packet.pack8(8);
            packet.pack8(sourceId);
            this.packLocation(packet, location);
            DataPlane.packTxReport(packet, report);
            if (location != null && this.encrypted) {
                // The pad count, 0 to 15, lands in the low nibble of the pad-info byte, so
                // sendPacket can check and strip the zero padding. The counter's current value is
                // used, then incremented.
                packet.data[cipherStart] = (byte) this.padAndEncrypt(locLoc, this.cipherCounter++, packet);
            }
            if (this.encrypted) {
                this.signPacket(packet);
            }
            int saveLoc = packet.loc;
            packet.loc = 1;
            int seqNumber = packet.unpack32();
            packet.loc = saveLoc;
            this.sendSig(8, seqNumber, packet);
        }
    }

    @Override
    public final void onFloorIdle(int sourceId) {
        Packet packet = new Packet();
        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 2);
        // Type 38 with the source id, framed like onFloorRequest and never encrypted, only signed.
        packet.pack8(38);
        packet.pack8(sourceId);
        if (this.encrypted) {
            this.signPacket(packet);
        }
        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;
        this.sendSig(38, seqNumber, packet);
    }

    @Override
    public final void onFloorTaken(int sourceId) {
        DebugLog.debug2(8, "DP[", this.channelId, "]: Send SoD TryingAck");
        // sendTryingAck is tried first; only when it returns false is the type 6 packet with
        // caller info built here.
        boolean sent = this.sendTryingAck(sourceId);
        if (!sent) {
            Packet packet = new Packet();
            packet.pack8(this.headerByte);
            packet.pack32(this.packetSeq++);
            PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 2);
            packet.pack8(6);
            packet.pack8(sourceId);
            this.packCallerInfo(packet);
            if (this.encrypted) {
                this.signPacket(packet);
            }
            int saveLoc = packet.loc;
            packet.loc = 1;
            int seqNumber = packet.unpack32();
            packet.loc = saveLoc;
            this.sendSig(6, seqNumber, packet);
        }
    }

    @Override
    public final void onFloorRevoke(int sourceId) {
        Packet packet = new Packet();
        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 2);
        // Type 21 with the source id; same two-byte section as the other floor messages.
        packet.pack8(21);
        packet.pack8(sourceId);
        if (this.encrypted) {
            this.signPacket(packet);
        }
        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;
        this.sendSig(21, seqNumber, packet);
    }

    @Override
    public final void onDataFailure() {
        Packet packet = new Packet();
        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        // Last argument 1: this section is only the type byte 3, with no source id. Caller info
        // follows as a separate section.
        PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 1);
        packet.pack8(3);
        this.packCallerInfo(packet);
        if (this.encrypted) {
            this.signPacket(packet);
        }
        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;
        this.sendSig(3, seqNumber, packet);
    }

    @Override
    public final void onBye(int sourceId) {
        DebugLog.debug2(8, "DP[", this.channelId, "]: Send SoD NotifyAck");
        // sendNotifyAck is tried first; the type 5 packet is a fallback for when it returns false.
        boolean sent = this.sendNotifyAck(sourceId);
        if (!sent) {
            Packet packet = new Packet();
            packet.pack8(this.headerByte);
            packet.pack32(this.packetSeq++);
            PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 2);
            packet.pack8(5);
            packet.pack8(sourceId);
            if (this.encrypted) {
                this.signPacket(packet);
            }
            int saveLoc = packet.loc;
            packet.loc = 1;
            int seqNumber = packet.unpack32();
            packet.loc = saveLoc;
            this.sendSig(5, seqNumber, packet);
        }
    }

    @Override
    public final void onAck(int sourceId) {
        Packet packet = new Packet();
        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 2);
        // Type 29 with the source id, sent unconditionally with no alternative sender.
        packet.pack8(29);
        packet.pack8(sourceId);
        if (this.encrypted) {
            this.signPacket(packet);
        }
        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;
        this.sendSig(29, seqNumber, packet);
    }

    @Override
    public final void onDiscarded(int sourceId) {
        DebugLog.debug2(8, "DP[", this.channelId, "]: Send SoD Ack");
        // sendAck is tried first; the fallback is a type 7 packet carrying the source id and
        // caller info.
        boolean sent = this.sendAck(sourceId);
        if (!sent) {
            Packet packet = new Packet();
            packet.pack8(this.headerByte);
            packet.pack32(this.packetSeq++);
            PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 2);
            packet.pack8(7);
            packet.pack8(sourceId);
            this.packCallerInfo(packet);
            if (this.encrypted) {
                this.signPacket(packet);
            }
            int saveLoc = packet.loc;
            packet.loc = 1;
            int seqNumber = packet.unpack32();
            packet.loc = saveLoc;
            this.sendSig(7, seqNumber, packet);
        }
    }

    /**
     * For channels 0 to 7, appends a 24-byte HMAC over the packet's current length. Before
     * signing, bytes 1 to 4 are overwritten with the channel's counter from sequenceMask, and that
     * counter is incremented after each signature, so successive signed packets on a channel carry
     * distinct counters.
     */
    public final void signPacket(Packet packet) {
        // Re-signing drops the previous 24-byte MAC first, so the new signature replaces it
        // instead of covering it.
        if (packet.signed) {
            packet.len -= 24;
        }
        VoicePrivacy voicePrivacy = (VoicePrivacy) this.cryptoEngine;
        int channelId = this.channelId;
        if (channelId >= 0 && channelId < 8) {
            // len is moved to 1 so that pack32 overwrites bytes 1 to 4 in place; len is then
            // restored to the full length.
            int origLen = packet.len;
            // the MAC counter replaces the sequence field before signing
            packet.len = 1;
            packet.pack32(voicePrivacy.sequenceMask[channelId]);
            packet.len = origLen;
            byte[] HMAC_sig = voicePrivacy.nativeVoicePrivacy.signSodPacketHmac(channelId, packet.data, origLen, voicePrivacy.sequenceMask[channelId]);
            // A null result from the native signer throws SignatureException. The counter is not
            // advanced and no MAC is appended.
            if (HMAC_sig == null) {
                throw new SignatureException("MAC key invalid");
            }
            packet.packData(HMAC_sig, 0, 24);
            voicePrivacy.sequenceMask[channelId]++;
        }
        packet.signed = true;
    }

    /**
     * Adds one location section only when location is non-null. Length 27 counts tag 42 plus 26
     * payload bytes: tick 1, reserved zero 4, valid 1, latitude 4, longitude 4, four 16-bit fields
     * 8 and timestamp 4. tickCount is packed as one byte and advances once per packed location.
     */
    public final void packLocation(Packet packet, LocationInfo location) {
        if (location != null) {
            packet.pack8(27);
            packet.pack8(42);
            packet.pack8(this.tickCount);
            packet.pack32(0);
            packet.pack8(location.valid);
            packet.pack32(location.latitude);
            packet.pack32(location.longitude);
            packet.pack16(location.altitude);
            packet.pack16(location.heading);
            packet.pack16(location.speed);
            packet.pack16(location.accuracy);
            packet.pack32(location.timestamp);
            this.tickCount += 1;
        }
    }

    /**
     * Appends a caller-info section: length 3, tag 50, the jitter buffer size masked to 5 bits
     * (for example, 40 entries gives 8) and the platform's network type byte. When a builder
     * encrypts, this section lies inside the encrypted body.
     */
    public final void packCallerInfo(Packet packet) {
        packet.pack8(3);
        packet.pack8(50);
        packet.pack8(this.jitterBuffer.size() & 31);
        packet.pack8(((NetworkPlatform) this.platformHandler).getNetworkType());
    }

    @Override
    public final void onTxQuality(int sourceId, VoiceQualityTxReport report) {
        Packet packet = new Packet();
        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 2);
        // Type 16 with the source id, followed by the tx quality report. This packet is never
        // encrypted, only signed.
        packet.pack8(16);
        packet.pack8(sourceId);
        DataPlane.packTxReport(packet, report);
        if (this.encrypted) {
            this.signPacket(packet);
        }
        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;
        this.sendSig(16, seqNumber, packet);
    }

    @Override
    public final void onRxReport(int sourceId, LocationInfo location, VoiceQualityRxReport report) {
        Packet packet = new Packet();
        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        if (this.encrypted) {
            int s = location != null ? 64 : 0;
            s += 32;
            packet.pack8(s);
        } else {
            packet.pack8(0);
        }
        int cipherStart = packet.len;
        packet.pack8(0);
        packet.pack8(0);
        if (location != null && this.encrypted) {
            packet.pack16(this.cipherCounter);
        }
        int locLoc = packet.len;
        packet.pack8(2);
        packet.pack8(18);
        packet.pack8(sourceId);
        this.packLocation(packet, location);
        DataPlane.packRxReport(packet, report);
        this.packCallerInfo(packet);
        if (location != null && this.encrypted) {
            packet.data[cipherStart] = (byte) this.padAndEncrypt(locLoc, this.cipherCounter++, packet);
        }
        if (this.encrypted) {
            this.signPacket(packet);
        }
        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;
        this.sendSig(18, seqNumber, packet);
    }

    /**
     * Zero-pads the tail from cipherStart to a multiple of 16, encrypts it in place with the given
     * counter and returns the pad count for the pad-info byte. For example, 21 body bytes give 21
     * % 16 = 5 and pad 11, so 32 bytes are encrypted; 32 bytes give 16 - 0 = 16, which is treated
     * as 0.
     */
    public final int padAndEncrypt(int cipherStart, int cipherCounter, Packet packet) {
        int cipherLen = packet.len - cipherStart;
        // zero-pad to a whole 16-byte block
        int pad = 16 - cipherLen % 16;
        if (pad == 16) {
            pad = 0;
        } else {
            for (int i = 0; i < pad; ++i) {
                packet.pack8(0);
            }
        }
        cipherLen += pad;
        byte[] cipherBytes = ((VoicePrivacy) this.cryptoEngine).nativeVoicePrivacy.encryptCallDataFt2(this.channelId, packet.data, cipherStart, cipherLen, cipherCounter);
        if (cipherBytes != null) {
            System.arraycopy(cipherBytes, 0, packet.data, cipherStart, cipherLen);
        } else {
            DebugLog.debug2(1, "DP[", this.channelId, "]: Encrypt Failure in FT2 SoD data");
            this.listener.floorRelease(2);
            pad = 0;
        }
        return pad;
    }

    @Override
    public final void onLocationRx(int sourceId, LocationInfo location, VoiceQualityRxReport report) {
        Packet packet = new Packet();
        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        if (this.encrypted) {
            int s = location != null ? 64 : 0;
            s += 32;
            packet.pack8(s);
        } else {
            packet.pack8(0);
        }
        int cipherStart = packet.len;
        packet.pack8(0);
        packet.pack8(0);
        if (location != null && this.encrypted) {
            packet.pack16(this.cipherCounter);
        }
        int locLoc = packet.len;
        packet.pack8(2);
        packet.pack8(12);
        packet.pack8(sourceId);
        this.packLocation(packet, location);
        DataPlane.packRxReport(packet, report);
        this.packCallerInfo(packet);
        if (location != null && this.encrypted) {
            packet.data[cipherStart] = (byte) this.padAndEncrypt(locLoc, this.cipherCounter++, packet);
        }
        if (this.encrypted) {
            this.signPacket(packet);
        }
        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;
        this.sendSig(12, seqNumber, packet);
    }

    @Override
    public final void onPresenceMessage(String talkerName, int sourceId, int[] presenceIds) {
        Packet packet = new Packet();
        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        if (this.encrypted) {
            int s = talkerName != null ? 64 : 0;
            s += 32;
            packet.pack8(s);
        } else {
            packet.pack8(0);
        }
        int cipherStart = packet.len;
        packet.pack8(0);
        packet.pack8(0);
        if (talkerName != null && this.encrypted) {
            packet.pack16(this.cipherCounter);
        }
        int locLoc = packet.len;
        packet.pack8(2);
        packet.pack8(13);
        packet.pack8(sourceId);
        this.packCallerInfo(packet);
        if (talkerName != null) {
            // The name length is capped at 72. For example, 80 is cut to 72, and the length byte
            // becomes 74: tag 47, source id and the name.
            int nameLen = talkerName.length();
            if (nameLen > 72) {
                DebugLog.debug3(2, "DP[", this.channelId, "]: talker name too long ", nameLen);
                nameLen = 72;
            }

            packet.pack8(nameLen + 2);
            packet.pack8(47);
            packet.pack8(sourceId);
            packet.packFixedString(talkerName, nameLen);
        }

        // Presence section length counts tag 46, the source id, the count byte and two bytes per
        // id; for example, 3 ids give 9.
        if (presenceIds != null) {
            int count = presenceIds.length;
            packet.pack8(count * 2 + 3);
            packet.pack8(46);
            packet.pack8(sourceId);
            packet.pack8(count);

            for (int presenceId : presenceIds) {
                packet.pack16(presenceId);
            }
        }

        if (talkerName != null && this.encrypted) {
            packet.data[cipherStart] = (byte) this.padAndEncrypt(locLoc, this.cipherCounter++, packet);
        }

        if (this.encrypted) {
            this.signPacket(packet);
        }

        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;
        this.sendSig(13, seqNumber, packet);
    }

    @Override
    public final void onEmergencyState(int sourceId) {
        Packet packet = new Packet();
        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 2);
        packet.pack8(28);
        packet.pack8(sourceId);
        if (this.encrypted) {
            this.signPacket(packet);
        }
        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;
        this.sendSig(28, seqNumber, packet);
    }

    @Override
    public final void onEmergencyStateChange(int sourceId, EmergencyState newState) {
        Packet packet = new Packet();
        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        // Last argument 3 covers type 37, the source id and the state byte.
        PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 3);
        packet.pack8(37);
        packet.pack8(sourceId);
        // The state travels as its enum ordinal, so reordering the EmergencyState constants
        // changes the value on the wire.
        packet.pack8(newState.ordinal());
        if (this.encrypted) {
            this.signPacket(packet);
        }
        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;
        this.sendSig(37, seqNumber, packet);
    }

    @Override
    public final void onFloorRelease(int sourceId) {
        Packet packet = new Packet();
        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 2);
        packet.pack8(23);
        packet.pack8(sourceId);
        if (this.encrypted) {
            this.signPacket(packet);
        }
        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;
        this.sendSig(23, seqNumber, packet);
    }

    @Override
    public final void onJitterBufferSet(int bufferSize) {
        Packet packet = new Packet();
        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 2);
        packet.pack8(19);
        // The buffer size goes as one byte in the place other types use for a source id.
        packet.pack8(bufferSize);
        if (this.encrypted) {
            this.signPacket(packet);
        }
        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;
        this.sendSig(19, seqNumber, packet);
    }

    /**
     * Reconnects only while started, and only when the call parameters differ by sameAs or the
     * host name differs; Objects.equals treats two nulls as equal. The old transport is closed and
     * nulled before sendPending builds a new one.
     */
    public final void updateDesc(CallParams desc, String dnsName) {
        if (!this.started) {
            DebugLog.debug2(8, "DP[", this.channelId, "]: not running in update desc");
        } else {
            if (!desc.sameAs(this.peerInfo) || !Objects.equals(dnsName, this.dnsName)) {
                DebugLog.debug2(2, "DP[", this.channelId, "]: desc or dns name changed. re-connect socket");
                if (this.transport != null) {
                    this.transport.close();
                    this.transport = null;
                }

                this.peerInfo = desc;
                this.dnsName = dnsName;
                this.sendPending();
            }

        }
    }

    @Override
    public final void sendPending() {
        this.connected = false;
        // A leftover transport is closed here. The field is reassigned below only when there is an
        // address or a host name.
        if (this.transport != null) {
            DebugLog.debug2(1, "DP[", this.channelId, "]: Old socket still around. Cleaning up");
            this.transport.close();
        }
        CallParams peerInfo = this.peerInfo;
        if (peerInfo != null && (peerInfo.address != null || this.dnsName != null)) {
            DualUdpSocket socket = new DualUdpSocket((NetworkPlatform) this.platformHandler);
            this.transport = socket;
            socket.listener = this.callback;
            // sessionId is used as the IP traffic class and is applied to both channels only when
            // it is in 1 to 255; other values leave trafficClass untouched.
            int trafficClass = this.sessionId;
            if (trafficClass > 0 && trafficClass < 256) {
                socket.socketA.trafficClass = trafficClass;
                socket.socketB.trafficClass = trafficClass;
            }
            if (this.dnsName != null) {
                DebugLog.debug5(8, "DP[", this.channelId, "]: Connect data socket to name=",
                        DebugLog.beSensitive(this.dnsName), ", port=", this.peerInfo.port);
                DualUdpSocket dnsSocket = this.transport;
                String host = this.dnsName;
                int port = this.peerInfo.port;
                DebugLog.debug5(8, "UDP[", dnsSocket.id, "]: connect socket by DNS to ",
                        DebugLog.beSensitive(host), ":", port);
                // Connecting by name uses socketA only: socketB is marked failed and socketA is
                // made the current socket.
                dnsSocket.socketAFailed = false;
                dnsSocket.socketBFailed = true;
                // connect by host name on the primary channel
                UdpChannel channel = dnsSocket.socketA;
                dnsSocket.currentSocket = channel;
                DebugLog.debug7(64, "UDP[", channel.owner.id, "]: connect ", channel.label, " socket to ",
                        DebugLog.beSensitive(host), ":", port);
                channel.hostName = host;
                channel.remotePort = port;
                // reserved is set to 5 and then used as the sender thread's priority before that
                // thread starts. This path returns without calling connect.
                channel.reserved = 5;
                UdpSender sender = channel.sender;
                sender.thread.setPriority(sender.channel.reserved);
                sender.thread.start();
                return;
            }
            DebugLog.debug7(8, "DP[", this.channelId, "]: Connect data socket to addr=",
                    Helpers.toHexString(this.peerInfo.address), ", port=", this.peerInfo.port, ", callid=", this.headerByte);
            CallParams current = this.peerInfo;
            // Address path: connect with the stored IP version. When connect returns false, the
            // transport is closed and the field is left null.
            if (this.transport.connect(current.ipVersion, current.address, current.port)) {
                return;
            }
            this.transport.close();
            this.transport = null;
            return;
        }
        DebugLog.debug2(1, "DP[", this.channelId, "]: desc IP and dnsName both null in trySocketConnect");
    }

    @Override
    public final Packet buildDataPacket(int sourceId, int streamId) {
        Packet packet = new Packet();

        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 3);

        packet.pack8(24);
        packet.pack8(sourceId);
        packet.pack8(streamId);

        if (encrypted) {
            signPacket(packet);
        }

        packet.use();

        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;

        sendSig(24, seqNumber, packet);

        return packet;
    }

    @Override
    public final Packet buildPacket(int sourceId, int streamId) {
        Packet packet = new Packet();

        packet.pack8(headerByte);
        packet.pack32(packetSeq++);
        PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 3);

        packet.pack8(22);
        packet.pack8(sourceId);
        packet.pack8(streamId);

        if (encrypted) {
            signPacket(packet);
        }

        packet.use();

        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;

        sendSig(22, seqNumber, packet);

        return packet;
    }

    @Override
    public final Packet buildSigPacket(int sourceId) {
        Packet packet = new Packet();

        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        PacketHeader.pack(packet, this.encrypted ? 32 : 0, 0, 0, 2);

        packet.pack8(26);
        packet.pack8(sourceId);

        this.packCallerInfo(packet);

        if (this.encrypted) {
            this.signPacket(packet);
        }

        packet.use();

        int saveLoc = packet.loc;
        packet.loc = 1;
        int seqNumber = packet.unpack32();
        packet.loc = saveLoc;

        this.sendSig(26, seqNumber, packet);

        return packet;
    }

    @Override
    public final void stop() {
        // dnsName is cleared so that a later connect goes by address unless updateDesc sets a name
        // again.
        this.dnsName = null;
        super.stop();
    }

    @Override
    public final void onTimeout() {
        new Packet();
        throw null;
    }

    @Override
    public final void sendPacket(Packet packet) {
        final int packetLen = packet.len;

        if (packet.len < 9) {
            DebugLog.debug3(2, "DP[", this.channelId, "]: invalid length packet ", packet.len);
            return;
        }

        int seqNumber = packet.unpack32();
        final int flags = packet.unpack8();
        final int padInfo = packet.unpack8();
        // The high nibble is the voice pad count and the low nibble the zero padding of the
        // encrypted body; for example, 0x4B gives padCount 4 and padBytes 11.
        final int padCount = padInfo >> 4 & 15;
        final int padBytes = padInfo & 15;
        final int sectionCount = packet.unpack8();
        int fromSourceId = 0;
        byte[] hash = null;
        // A non-zero section count means voice data follows: one id byte, then sectionCount +
        // padCount bytes, matching what transmitVoiceBlob writes.
        if (sectionCount > 0) {
            if (packet.loc + 1 + sectionCount + padCount > packetLen) {
                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid length packet ", packetLen);
                return;
            }
            fromSourceId = packet.unpack8();
            hash = packet.unpackData(sectionCount + padCount);
        }

        int cipherCounter = 0;
        if ((flags & 64) == 64) {
            if (packet.loc + 2 > packetLen) {
                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid length packet ", packetLen);
                return;
            }
            cipherCounter = packet.unpack16();
        }

        // start marks the signalling body. sigLen first spans to the end of the packet and is
        // shortened by the MAC below.
        final int start = packet.loc;
        int sigLen = packetLen - start;
        if ((flags & 32) == 32) {
            if (sigLen < 24) {
                DebugLog.debug2(2, "DP[", this.channelId, "]: HMAC Failed");
                return;
            }

            sigLen -= 24;
            // The MAC is read from the last 24 bytes and checked over everything before it, with
            // the received sequence value; loc then returns to the body start.
            packet.loc = packetLen - 24;
            byte[] signedContent = packet.unpackData(24);
            if (!((VoicePrivacy) this.cryptoEngine).verifySod(this.channelId, packet, packet.len - 24, seqNumber, signedContent)) {
                DebugLog.debug2(2, "DP[", this.channelId, "]: HMAC Failed");
                return;
            }

            packet.loc = start;
        }

        // Padding longer than the remaining body is rejected before any decryption.
        if (padBytes > sigLen) {
            DebugLog.debug3(2, "DP[", this.channelId, "]: invalid length packet ", packetLen);
            return;
        }

        if ((flags & 64) == 64) {
            // Decryption uses the counter read from the packet and covers the whole body, padding
            // included. On failure the body is skipped, but the voice data below is still
            // delivered.
            byte[] decrypted = ((VoicePrivacy) this.cryptoEngine).nativeVoicePrivacy.decryptCallDataFt2(this.channelId, packet.data, start, sigLen, cipherCounter);
            if (decrypted == null) {
                DebugLog.debug2(2, "DP[", this.channelId, "]: Failed to decrypt SoD section");
            } else {
                System.arraycopy(decrypted, 0, packet.data, start, sigLen);
                // Every pad byte must decrypt to zero; a non-zero byte drops the signalling body.
                // For example, padBytes 11 checks the last 11 bytes.
                if (padBytes > 0) {
                    int mark = sigLen - padBytes;
                    boolean padFail = false;

                    for (int i = 0; !padFail && i < padBytes; ++i) {
                        if (packet.data[start + mark + i] != 0) {
                            padFail = true;
                            DebugLog.debug5(1, "DP[", this.channelId, "]: SoD pad failure @ ", i, " = ", packet.data[start + mark + i]);
                        }
                    }

                    if (!padFail) {
                        // processSigPackets receives the end offset of the real body, with the
                        // padding excluded.
                        this.processSigPackets(start + sigLen - padBytes, packet);
                    }
                } else {
                    this.processSigPackets(start + sigLen - padBytes, packet);
                }
            }
        } else {
            this.processSigPackets(start + sigLen - padBytes, packet);
        }

        // Voice data is handed on after the signalling, with bit 128 of flags passed as the
        // loudness flag.
        if (sectionCount > 0 && hash != null) {
            boolean loudness = (flags & 128) == 128;
            this.onVoiceData(fromSourceId, packet.len, sectionCount, padCount, hash, loudness);
        }

    }

    @Override
    public final void transmitVoiceBlob(Packet packet, int sourceId, int streamId, ByteBuf data) {
        int macSize = 0;
        if (this.encrypted) {
            macSize = 24;
        }

        int max = 248 - data.offset - data.limit - macSize;
        max = (max / 16) * 16;

        byte[] voiceBlock = new byte[max];
        int bytePos = 0;
        boolean shouldCryptBlock = false;
        int padCorrection = 0;
        HeaderBuffer listRow = this.pollSigPacket();

        // append queued signalling packets that still fit into the block
        while (listRow != null && listRow.length + bytePos < max) {
            // Copying in any row makes the block encrypted whenever the plane is encrypted. A row
            // is taken only while its length plus bytePos stays strictly below max.
            shouldCryptBlock = this.encrypted;
            for (int i = 0; i < listRow.length; ++i) {
                voiceBlock[bytePos++] = listRow.buffer[i];
            }

            this.freeSigPacket(listRow);
            listRow = this.pollSigPacket();
        }

        // The first row that did not fit goes back to the head of sigQueue under its lock, which
        // keeps queue order for the next voice packet.
        if (listRow != null) {
            synchronized (this.sigQueue) {
                this.sigQueue.insertElementAt(listRow, 0);
            }
        }

        packet.pack8(this.headerByte);
        packet.pack32(this.packetSeq++);
        int activeBit = 0;
        if (this.encrypted) {
            // 224 sets bits 128, 64 and 32: loudness bit, encrypted block with counter, and
            // signed. 160 omits 64 when no row was added. The source id is added into the low
            // bits.
            activeBit = shouldCryptBlock ? 224 : 160;
        }
        activeBit += sourceId;
        DebugLog.debug3(64, "DP[", this.channelId, "]: pack flags: 0x", Integer.toHexString(activeBit));
        packet.pack8(activeBit);
        if (this.encrypted) {
            if (shouldCryptBlock) {
                // Pads the copied rows to a 16-byte block; for example, bytePos 21 gets 11 zero
                // bytes. Because bytePos is below max and max is a multiple of 16, the padded
                // length never exceeds the array.
                int padLoc = bytePos % 16;
                padLoc = 16 - padLoc;
                if (padLoc != 16) {
                    for (int i = 0; i < padLoc; ++i) {
                        voiceBlock[i + bytePos] = 0;
                    }
                } else {
                    padLoc = 0;
                }

                padCorrection = padLoc;
            }
            // The high nibble carries data.limit, which sendPacket reads back as padCount; the low
            // nibble carries the block padding. Unencrypted packets send 0 here.
            packet.pack8((data.limit << 4) + padCorrection);
        } else {
            packet.pack8(0);
        }

        // data.offset is the section-count byte. It is followed by streamId, which sendPacket
        // reads as fromSourceId, and then the voice bytes.
        packet.pack8(data.offset);
        packet.pack8(streamId);
        packet.packData(data.data, 0, data.offset + data.limit);
        // The counter is packed before encryption and advanced only on success. On failure the
        // floor is released with code 2, and the method returns before the block and the signature
        // are added.
        if (shouldCryptBlock) {
            packet.pack16(this.cipherCounter);
            byte[] cipherBytes = ((VoicePrivacy) this.cryptoEngine).nativeVoicePrivacy.encryptCallDataFt2(this.channelId, voiceBlock, 0, padCorrection + bytePos, this.cipherCounter);
            if (cipherBytes != null) {
                System.arraycopy(cipherBytes, 0, voiceBlock, 0, padCorrection + bytePos);
                ++this.cipherCounter;
            } else {
                DebugLog.debug2(1, "DP[", this.channelId, "]: Encrypt Failure in FT2 SoD data");
                this.listener.floorRelease(2);
                return;
            }
        }

        // When nothing was queued, bytePos and padCorrection are both 0 and no block bytes are
        // added.
        packet.packData(voiceBlock, 0, padCorrection + bytePos);
        if (this.encrypted) {
            this.signPacket(packet);
        }

    }
}
