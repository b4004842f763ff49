/*
 * Builds and parses the SoD wire format for one data-path channel on top of DataPlane. Most
 * outgoing handlers follow one pattern: a four-byte header written by SodSignaling.packFields
 * carrying callId, then IEs written as a length byte, a type byte and a payload, then a signature
 * IE appended by signPacket when reliable is set, then sendSig. transmitVoiceBlob assembles voice
 * packets, appending any queued signaling from pollSigPacket and a trailer IE. sendPacket parses a
 * received packet. It checks the call id, cuts out the voice frame, verifies the signature when
 * reliable, and only then passes signaling and voice on. callId is set in start, and sendPending
 * opens the socket from peerInfo.
 */
package app.sod;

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
import com.milalia.eptt.jcommon.VoicePrivacy;

import app.queue.Controller;
import app.security.SignatureException;
import app.callparams.CallParams;
import signaling.SodSignaling;

import java.util.UUID;

/**
 * Every IE length byte counts its type byte plus its payload, so the parser in sendPacket can skip
 * an IE by jumping to the type byte's offset plus the length; e.g. the trailer IE 2, 41, value
 * spans three bytes in all.
 */
public final class SodDataPath extends DataPlane {

    @Override
    public final void onFloorRequest(int i) {
        Packet packet = new Packet();
        // The last packFields argument is the first IE's length: 2 here for type 25 plus one
        // argument byte, 1 in onDataFailure where only the type follows, and 3 where two bytes
        // follow the type.
        SodSignaling.packFields(packet, callId, 0, 0, 2);
        packet.pack8(25);
        packet.pack8(i);
        // Signing must come after every IE is packed, because signPacket MACs data[0..len) and
        // then appends the signature IE; any bytes packed later would fall outside the MAC.
        if (reliable) {
            signPacket(packet);
        }
        // Indexes 4 and 5 are the bytes right after the four header bytes that sendPacket reads
        // back (16-bit call id, sequence, frame length), that is, the first IE's length and type.
        sendSig(packet.data[4], packet.data[5], packet);
    }

    @Override
    public final void onFloorRelease(int i) {
        Packet packet = new Packet();
        SodSignaling.packFields(packet, callId, 0, 0, 2);
        packet.pack8(23);
        packet.pack8(i);
        if (reliable) {
            signPacket(packet);
        }
        sendSig(packet.data[4], packet.data[5], packet);
    }

    @Override
    public final void onFloorIdle(int i) {
        Packet packet = new Packet();
        SodSignaling.packFields(packet, callId, 0, 0, 2);
        packet.pack8(38);
        packet.pack8(i);
        if (reliable) {
            signPacket(packet);
        }
        sendSig(packet.data[4], packet.data[5], packet);
    }

    @Override
    public final void onDataFailure() {
        Packet packet = new Packet();
        SodSignaling.packFields(packet, callId, 0, 0, 1);
        packet.pack8(3);
        if (reliable) {
            signPacket(packet);
        }
        sendSig(packet.data[4], packet.data[5], packet);
    }

    @Override
    public final void onJitterBufferSet(int i) {
        Packet packet = new Packet();
        SodSignaling.packFields(packet, callId, 0, 0, 2);
        packet.pack8(19);
        packet.pack8(i);
        if (reliable) {
            signPacket(packet);
        }
        sendSig(packet.data[4], packet.data[5], packet);
    }

    @Override
    public final void stop() {
        super.stop();
    }

    @Override
    public final void onFloorRevoke(int i) {
        Packet packet = new Packet();
        SodSignaling.packFields(packet, callId, 0, 0, 2);
        packet.pack8(21);
        packet.pack8(i);
        if (reliable) {
            signPacket(packet);
        }
        sendSig(packet.data[4], packet.data[5], packet);
    }

    @Override
    public final void onCancel(int i) {
        Packet packet = new Packet();
        SodSignaling.packFields(packet, callId, 0, 0, 2);
        packet.pack8(15);
        packet.pack8(i);
        if (reliable) {
            signPacket(packet);
        }
        sendSig(packet.data[4], packet.data[5], packet);
    }

    @Override
    public final void onBye(int dstid) {
        DebugLog.debug2(
                        8,
                        "DP[",
                        channelId,
                        "]: Send SoD NotifyAck");
        // The type 5 IE is built here only when sendNotifyAck returns false; otherwise this method
        // sends nothing more.
        if (!sendNotifyAck(dstid)) {
            Packet packet = new Packet();
            SodSignaling.packFields(packet, callId, 0, 0, 2);
            packet.pack8(5);
            packet.pack8(dstid);
            if (reliable) {
                signPacket(packet);
            }
            sendSig(packet.data[4], packet.data[5], packet);
        }
    }

    @Override
    public final Packet buildSigPacket(int k1) {
        Packet packet = new Packet();
        SodSignaling.packFields(packet, callId, 0, 0, 2);
        // packBytes writes type 26 with k1, then 2 and 41, the same length and type bytes the
        // other builders write explicitly for the trailer IE, so the next byte is the trailer
        // value.
        SodSignaling.packBytes(packet, 26, k1, 2, 41);

        // Only the low five bits of the jitter buffer size are kept, and 0x80 is always added;
        // e.g. size 37 gives 37 & 0x1f = 5 and a byte of 0x85.
        int l1 = jitterBuffer.size() & 0x1f;
        packet.pack8(l1 + 0x80);

        if (reliable) {
            signPacket(packet);
        }

        // use() is called before sending, as on resend in onPacketReceived, and the caller
        // receives the same packet object that was sent.
        packet.use();
        sendSig(packet.data[4], packet.data[5], packet);
        return packet;
    }

    @Override
    public final void sendPending() {
        // connected is cleared before any socket work, and this method never sets it back, so it
        // stays false after a failed connect or when no peer is known.
        connected = false;
        DualUdpSocket transport = this.transport;
        NetworkTypeNames platformHandler = this.platformHandler;
        int channelId = this.channelId;
        // The old socket is closed before a new one is created, so two sockets for this channel
        // are not open at once.
        if (transport != null) {
            DebugLog.debug2(
                            1,
                            "DP[",
                            channelId,
                            "]: Old socket still around. Cleaning up");

            this.transport.close();
        }
        if (peerInfo != null && peerInfo.address != null) {
            // The platform handler must be a NetworkPlatform, or this cast throws
            // ClassCastException.
            NetworkPlatform networkPlatform = (NetworkPlatform) platformHandler;
            DualUdpSocket transport1 = new DualUdpSocket(networkPlatform);
            this.transport = transport1;
            transport1.listener = callback;
            // sessionId becomes the traffic class of both sockets only when it is 1 to 255; 0,
            // negative or larger values leave the sockets' defaults.
            if (sessionId > 0 && sessionId < 256) {
                transport1.socketA.trafficClass = sessionId;
                transport1.socketB.trafficClass = sessionId;
            }
            DebugLog.debug7(
                            8,
                            "DP[",
                            channelId,
                            "]: Connect data socket to addr=",
                            Helpers.toHexString(peerInfo.address),
                            ", port=",
                            peerInfo.port,
                            ", callid=",
                            callId);
            // A failed connect closes and clears the new socket, so transport is null rather than
            // half-open; success leaves it in place with callback as its listener.
            if (this.transport.connect(peerInfo.ipVersion, peerInfo.address, peerInfo.port)) {
                return;
            }
            this.transport.close();
            this.transport = null;
            return;
        }
        DebugLog.debug2(
                        1,
                        "DP[",
                        channelId,
                        "]: desc==null in trySocketConnect");
    }

    @Override
    public final void onAck(int i) {
        Packet packet = new Packet();
        SodSignaling.packFields(packet, callId, 0, 0, 2);
        packet.pack8(29);
        packet.pack8(i);
        if (reliable) {
            signPacket(packet);
        }
        sendSig(packet.data[4], packet.data[5], packet);
    }

    @Override
    public final void onEmergencyState(int i) {
        Packet packet = new Packet();
        SodSignaling.packFields(packet, callId, 0, 0, 2);
        packet.pack8(28);
        packet.pack8(i);
        if (reliable) {
            signPacket(packet);
        }
        sendSig(packet.data[4], packet.data[5], packet);
    }

    @Override
    public final void onFloorTaken(int i) {
        DebugLog.debug2(
                        8,
                        "DP[",
                        channelId,
                        "]: Send SoD TryingAck");
        if (!sendTryingAck(i)) {
            Packet packet = new Packet();
            SodSignaling.packFields(packet, callId, 0, 0, 2);
            packet.pack8(6);
            packet.pack8(i);
            if (reliable) {
                signPacket(packet);
            }
            sendSig(packet.data[4], packet.data[5], packet);
        }
    }

    /**
     * Reconnects the data socket when the call parameters change while running. Calls before start
     * (started false) are ignored, and params that sameAs reports equal to peerInfo cause no
     * reconnect. Otherwise the old transport is closed and nulled first, peerInfo is replaced, and
     * sendPending opens a socket to the new address.
     */
    public final void updateDescriptor(CallParams callParams) {
        if (!started) {
            DebugLog.debug2(
                            8,
                            "DP[",
                            channelId,
                            "]: not running in update desc");
            return;
        }
        if (!callParams.sameAs(peerInfo)) {
            DebugLog.debug2(
                            2,
                            "DP[",
                            channelId,
                            "]: desc changed. re-connect socket");
            if (transport != null) {
                transport.close();
                transport = null;
            }
            this.peerInfo = callParams;
            sendPending();
        }
    }

    /**
     * Appends a location IE (type 30) when loc is non-null and returns false only when encryption
     * fails. With a null loc nothing is packed, tickCount is unchanged and true is returned. The
     * current tickCount is written into the IE header and passed to encryptCallData, then
     * incremented, so each packed IE carries the next value.
     */
    public final boolean packLocationIe(Packet packet, LocationInfo loc) {
        // location IE
        if (loc != null) {
            // IE length depends on whether the location data is encrypted
            if (encrypted) packet.pack8(35);
            else packet.pack8(20);
            // The plain length adds up as type 30, tickCount, 0, valid, two 32-bit and four 16-bit
            // fields: 1+1+1+1+4+4+8 = 20; the encrypted form adds 15 pad bytes, giving 35.
            packet.pack8(30);
            packet.pack8(tickCount);
            packet.pack8(0);
            // start of the location data
            int packetLength = packet.len;
            // store the valid field
            packet.pack8(loc.valid);
            // pack latitude and longitude
            packet.pack32(loc.latitude);
            packet.pack32(loc.longitude);

            packet.pack16(loc.altitude);
            packet.pack16(loc.heading);
            packet.pack16(loc.speed);
            packet.pack16(loc.accuracy);
            // process encrypted location
            if (encrypted) {
                // pad the location data to 32 bytes before encryption
                for (int i = 0; i < 15; i++) packet.pack8(0);

                // The 17 data bytes from packetLength (valid, 8 coordinate bytes, 8 bytes of
                // 16-bit fields) plus the 15 pad bytes make exactly 32.
                int len = 32;

                // The plaintext at packetLength is passed with tickCount and the IE type 30; the
                // returned array must hold at least len bytes, since 32 bytes are copied back from
                // it.
                byte[] authCode =
                        ((VoicePrivacy) cryptoEngine)
                                .nativeVoicePrivacy
                                .encryptCallData(
                                        channelId,
                                        packet.data,
                                        packetLength,
                                        len,
                                        tickCount,
                                        30);
                if (authCode == null) {
                    DebugLog.debug2(
                                    1,
                                    "DP[",
                                    channelId,
                                    "]: Encrypt Failure in Location IE");
                    // The floor is released with 2, and the callers in this class then return
                    // without sending the packet.
                    listener.floorRelease(2);
                    return false;
                }
                // replace the location data with its encrypted form
                System.arraycopy(authCode, 0, packet.data, packetLength, len);
            }
            // increment tickCount
            ++tickCount;
        }

        return true;
    }

    @Override
    public final Packet buildDataPacket(int type, int selectedContact) {
        Packet packet = new Packet();
        // IE length 3 covers type 24, type and selectedContact.
        SodSignaling.packFields(packet, callId, 0, 0, 3);
        packet.pack8(24);
        packet.pack8(type);
        packet.pack8(selectedContact);

        if (reliable) {
            signPacket(packet);
        }
        packet.use();
        sendSig(packet.data[4], packet.data[5], packet);

        return packet;
    }

    /*
     * sign UDP packet for transmission on the data socket
     */
    public final void signPacket(Packet packet) {
        byte[] signature;
        // An already signed packet first loses its 30-byte signature IE (length, type, 4-byte
        // sequence, 24-byte MAC), so re-signing on resend replaces the old signature instead of
        // signing over it.
        if (packet.signed) {
            packet.len -= 30;
        }
        VoicePrivacy sodSign = (VoicePrivacy) cryptoEngine;

        // Per-channel sequence counters are indexed only for channels 0 to 7; other channels get
        // no signature IE appended.
        if (channelId >= 0 && channelId < 8) {
            // The MAC covers data[0..len) with the channel's current sequence value; that len is
            // where the signature IE begins, which is the offset the receiver passes to verifySod.
            signature =
                    sodSign.nativeVoicePrivacy.signSodPacketHmac(
                            channelId,
                            packet.data,
                            packet.len,
                            sodSign.sequenceMask[channelId]);
            if (signature == null) {
                throw new SignatureException("MAC key invalid");
            }

            // Length 29 is the type byte plus 4 sequence bytes plus 24 MAC bytes.
            packet.pack8(29);
            packet.pack8(11);
            packet.pack32(sodSign.sequenceMask[channelId]);
            packet.packData(signature, 0, 24);
            // The counter advances after each signature, so every signed packet on the channel,
            // resends included, carries a new sequence value.
            sodSign.sequenceMask[channelId]++;
        }
        packet.signed = true;
    }

    @Override
    public final void onTimeout() {
        new Packet();
        throw null;
    }

    @Override
    public final void onEmergencyStateChange(int contact, EmergencyState value) {

        Packet packet = new Packet();
        SodSignaling.packFields(packet, callId, 0, 0, 3);

        packet.pack8(37);
        packet.pack8(contact);
        // The enum ordinal goes on the wire, so reordering EmergencyState constants changes the
        // byte sent; a null value throws NullPointerException here.
        packet.pack8(value.ordinal());
        if (reliable) {
            signPacket(packet);
        }

        sendSig(packet.data[4], packet.data[5], packet);
    }

    @Override
    public final void onRxReport(int srcid, LocationInfo loc, VoiceQualityRxReport report) {
        Packet packet = new Packet();
        SodSignaling.packFields(packet, callId, 0, 0, 2);
        packet.pack8(18);
        packet.pack8(srcid);

        // An encryption failure in the location IE abandons the whole report; a null loc only
        // omits that IE.
        if (!packLocationIe(packet, loc)) return;

        DataPlane.packRxReport(packet, report);

        // trailer IE
        packet.pack8(2);
        packet.pack8(41);
        // Same trailer as buildSigPacket: jitter buffer size masked to five bits, plus 128.
        packet.pack8((jitterBuffer.size() & 0x1f) + 128);
        if (reliable) {
            signPacket(packet);
        }

        sendSig(packet.data[4], packet.data[5], packet);
    }

    @Override
    public final void onTxReport(int i, LocationInfo info, VoiceQualityTxReport report) {
        DebugLog.debug2(
                        8,
                        "DP[",
                        channelId,
                        "]: Send SoD FloorGrantAck");
        // The type 8 IE is built only when requestLocation returns false; unlike onRxReport, it
        // carries no trailer IE.
        if (!requestLocation(i, info)) {
            Packet packet = new Packet();
            SodSignaling.packFields(packet, callId, 0, 0, 2);
            packet.pack8(8);
            packet.pack8(i);

            if (!packLocationIe(packet, info)) return;
            DataPlane.packTxReport(packet, report);
            if (reliable) {
                signPacket(packet);
            }
            sendSig(packet.data[4], packet.data[5], packet);
        }
    }

    @Override
    public final void onTxQuality(int i, VoiceQualityTxReport report) {
        Packet packet = new Packet();
        SodSignaling.packFields(packet, callId, 0, 0, 2);
        packet.pack8(16);
        packet.pack8(i);
        // The tx report follows the type 16 IE directly, with no location IE.
        DataPlane.packTxReport(packet, report);
        if (reliable) {
            signPacket(packet);
        }
        sendSig(packet.data[4], packet.data[5], packet);
    }

    /**
     * Parses one received packet: header, optional voice frame, signature check when reliable,
     * then signaling IEs and voice. A packet under 4 bytes or with a wrong call id is dropped
     * before any state changes. A frame longer than the packet bumps rxSequence and drops the
     * packet. An unreadable frame bumps rxSequence but still lets signaling through.
     */
    @Override
    public final void sendPacket(Packet packet) {

        /*
         * Parse-in SOD packet
         */
        if (packet.len < 4) {
            DebugLog.debug3(
                            2,
                            "DP[",
                            channelId,
                            "]: invalid length packet ",
                            packet.len);
            return;
        }
        // The 16-bit call id must equal the callId set in start; before start the field holds
        // 65535.
        int callid = packet.unpack16();
        if (callid != callId) {
            DebugLog.debug5(
                            2,
                            "DP[",
                            channelId,
                            "]: Dropping packet with invalid callid: ",
                            callid,
                            " != ",
                            callId);
            return;
        }
        int rxSequenceNum = packet.unpack8();
        int frameLength = packet.unpack8();

        byte[] voiceData = null;
        int cryptoId = 0;
        // voice data present - parse
        if (frameLength > 0) {
            // insufficient data available for specified frame length - abort
            if (packet.len < 4 + frameLength) {
                DebugLog.debug5(
                                2,
                                "DP[",
                                channelId,
                                "]: dropping invalid frame: ",
                                packet.pktNum,
                                ":",
                                packet.len);
                // rxSequence wraps at 256, e.g. 255 becomes 0.
                rxSequence++;
                rxSequence %= 256;
                return;
            }
            try {
                // encrypted voice contains cryptoId/key selector at the start
                if (encrypted) {
                    // The first frame byte is the one transmitVoiceBlob writes from frame.limit;
                    // it is counted in frameLength, hence the decrement.
                    cryptoId = packet.unpack8();

                    // remove cryptoId value from voice data length
                    --frameLength;
                } else {
                    cryptoId = 0;
                }
                voiceData = packet.unpackData(frameLength);
            } catch (IndexOutOfBoundsException e) {
                // invalid voice data - do not process voice data, but fall through to process signaling IEs
                DebugLog.debug2(
                                1,
                                "DP[",
                                channelId,
                                "]: voice data packing invalid");
                DebugLog.exception(e);
                rxSequence++;
                rxSequence %= 256;
            }
        }

        /*
         * parse out signaling portion of packet
         */
        m1:
        {
            // process signaling IEs.. empty frames with only control data is possible
            if (reliable) {
                int savedLoc = packet.loc; // save your location
                // verified stays false unless a type 11 IE verifies, so a packet with no signature
                // IE or a failing one is dropped along with its voice; when several signature IEs
                // appear, the last one decides.
                boolean verified = false;

                try {
                    // walk the signaling IEs
                    while (packet.room()) {
                        int ieLength = packet.unpack8();
                        int ieType = packet.unpack8();
                        int ieStart = packet.loc; // keep current pointer
                        // ieOffset is where this IE's length byte sits, matching the len the
                        // sender had signed up to before appending the signature IE.
                        int ieOffset = ieStart - 2; // Back up 2 bytes for offset (length and ie)

                        switch (ieType) {
                            case 11: // signature IE
                            {
                                // Reading 4 plus 24 bytes moves loc past the whole 29-length IE,
                                // so no explicit jump is needed.
                                int sequence = packet.unpack32();
                                byte[] sign =
                                        packet.unpackData(24);
                                verified =
                                        ((VoicePrivacy)
                                                cryptoEngine)
                                                .verifySod(
                                                        channelId,
                                                        packet,
                                                        ieOffset,
                                                        sequence,
                                                        sign);
                                break;
                            }
                            default: // jump to next IE
                                // ieStart - 1 is the type byte's offset, and the length counts
                                // type plus payload; e.g. a trailer IE with its length byte at 10
                                // gives ieStart 12 and a next IE at 11 + 2 = 13.
                                packet.loc = ieStart - 1 + ieLength;
                                break;
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    DebugLog.exception(e);
                }
                // resume packet parsing after sod verification
                packet.loc = savedLoc;

                // process signaling and voice only if signature verified
                if (verified == false)
                    DebugLog.debug2(
                                    2,
                                    "DP[",
                                    channelId,
                                    "]: Signature failed");
                if (!verified) return;
            }

            // Because loc was restored, processSigPackets reads the IEs from the first one again;
            // without reliable set, no signature check precedes it.
            processSigPackets(packet.len, packet);
        }

        // hand-off voice data
        if (frameLength > 0 && voiceData != null) {
            // Voice is delivered only after the packet's signaling IEs have been processed, and
            // only when the frame was read in full.
            onVoiceData(
                            rxSequenceNum,
                            packet.len,
                            frameLength - cryptoId,
                            cryptoId,
                            voiceData,
                            encrypted);
        }
    }

    /**
     * Writes one outgoing voice packet into the caller's packet without sending it: header with
     * callId and sequence, the frame, at most one queued signaling buffer, a trailer IE, and the
     * signature. The frame length byte is what sendPacket checks against the packet size.
     */
    @Override
    public final void transmitVoiceBlob(Packet packet, int trailerValue, int sequence, ByteBuf frame) {
        packet.pack16(callId);
        packet.pack8(sequence);
        // encrypted frames carry the crypto bytes ahead of the voice data
        if (encrypted) {
            // The length counts the extra byte written next, which sendPacket reads back as
            // cryptoId; e.g. offset 20 and limit 4 give length 25, then the byte 4, then 24 data
            // bytes.
            packet.pack8(frame.offset + frame.limit + 1);
            packet.pack8(frame.limit);
            packet.packData(frame.data, 0, frame.offset + frame.limit);
        } else {
            // Unencrypted, only the first frame.offset bytes are sent, with no crypto byte ahead
            // of them.
            packet.pack8(frame.offset);
            packet.packData(frame.data, 0, frame.offset);
        }
        // At most one queued signaling buffer rides on each voice packet; it is freed right after
        // its bytes are copied, so it must not be used again.
        HeaderBuffer pending = pollSigPacket();
        if (pending != null) {
            packet.packData(pending.buffer, 0, pending.length);
            freeSigPacket(pending);
        }
        // trailer IE
        packet.pack8(2);
        packet.pack8(41);
        // trailerValue is masked to five bits with the high bit set, the same encoding as the
        // jitter-size trailer elsewhere.
        packet.pack8((trailerValue & 0x1f) + 128);
        // Signing last puts the signature IE after the trailer, so it covers voice, queued
        // signaling and trailer.
        if (reliable) {
            signPacket(packet);
        }
    }

    @Override
    public final void onPresenceMessage(String name, int group, int[] contacts) {
        int j;
        Packet packet = new Packet();
        SodSignaling.packFields(packet, callId, 0, 0, 2);
        // The type 13 IE carries only group; the talker name and the contact list follow as
        // separate IEs, each repeating group.
        packet.pack8(13);
        packet.pack8(group);
        // Add talker/calling party information only if present
        if (name != null) {
            j = name.length();

            // Limit talker name to 72 characters
            if (j > 72) {
                DebugLog.debug3(2,
                                "DP[",
                                channelId,
                                "]: talker name too long ",
                                j);
                j = 72;
            }

            // The length is type, group and the j name characters; e.g. a 5-character name gives
            // 7, and the cap keeps it at 74 at most.
            packet.pack8(j + 2);
            packet.pack8(47);
            packet.pack8(group);
            packet.packFixedString(name, j);
        }
        if (contacts != null) {
            j = contacts.length;
            // The length is type, group, the count byte and two bytes per contact, so 3 contacts
            // give 9; an empty array still sends the IE with count 0 and length 3, while a null
            // one omits it.
            packet.pack8(2 * j + 3);
            packet.pack8(46);
            packet.pack8(group);

            // Fill contact count
            packet.pack8(j);

            // Fill contacts
            for (int i : contacts)
                packet.pack16(i);
        }
        if (reliable) {
            signPacket(packet);
        }

        sendSig(packet.data[4], packet.data[5], packet);
    }

    @Override
    public final boolean start(int transmitCallType, CallParams peerInfo, int contactSize, boolean sendLocation, int sessionId, UUID sessionUuid) {
        DebugLog.debug2(
                        8,
                        "DP[",
                        channelId,
                        "]: start FT1");
        // The third start argument is the call id the data path is started for (DataPlane keeps
        // it as seqLimit, logged as DP_ID); the FT1 header and the receive check use it.
        this.callId = contactSize;
        // callId is assigned even when super.start returns false.
        return super.start(transmitCallType, peerInfo, contactSize, sendLocation, sessionId, sessionUuid);
    }

    @Override
    public final Packet buildPacket(int type, int selectedDataSrc) {
        Packet packet = new Packet();
        SodSignaling.packFields(packet, callId, 0, 0, 3);
        // Same layout as buildDataPacket, with type 22 instead of 24.
        packet.pack8(22);
        packet.pack8(type);
        packet.pack8(selectedDataSrc);

        if (reliable) {
            signPacket(packet);
        }
        packet.use();
        sendSig(packet.data[4], packet.data[5], packet);
        return packet;
    }

    @Override
    public final void onDiscarded(int i) {
        DebugLog.debug2(
                        8,
                        "DP[",
                        channelId,
                        "]: Send SoD Ack");
        if (!sendAck(i)) {
            Packet packet = new Packet();
            SodSignaling.packFields(packet, callId, 0, 0, 2);
            // packBytes writes type 7 with i, followed by the trailer IE's length and type; the
            // next byte is its jitter-size value.
            SodSignaling.packBytes(packet, 7, i, 2, 41);
            packet.pack8((jitterBuffer.size() & 0x1f) + 128);
            if (reliable) {
                signPacket(packet);
            }
            sendSig(packet.data[4], packet.data[5], packet);
        }
    }

    @Override
    public final void onLocationRx(int i, LocationInfo info, VoiceQualityRxReport vqRxReport) {
        Packet packet = new Packet();
        SodSignaling.packFields(packet, callId, 0, 0, 2);

        packet.pack8(12);
        packet.pack8(i);

        // Same body as onRxReport but with type 12; a failed location encryption sends nothing.
        if (!packLocationIe(packet, info)) return;

        DataPlane.packRxReport(packet, vqRxReport);

        // trailer IE
        packet.pack8(2);
        packet.pack8(41);
        packet.pack8((jitterBuffer.size() & 0x1f) + 128);
        if (reliable) {
            signPacket(packet);
        }
        sendSig(packet.data[4], packet.data[5], packet);
    }

    @Override
    public final void onPacketReceived(int i, Packet packet) {
        if (packet == null) {
            DebugLog.debug2(
                            2,
                            "DP[",
                            channelId,
                            "]: packet was null in resendPacket");
            return;
        }
        // Re-signing strips the old signature IE and uses a fresh sequence value; unsigned packets
        // are resent unchanged.
        if (packet.signed) {
            DebugLog.debug2(
                            8,
                            "DP[",
                            channelId,
                            "]: Re-signing packet");
            signPacket(packet);
        }
        packet.use();
        sendSig(packet.data[4], packet.data[5], packet);
    }

    public SodDataPath(int channelId, Controller context, NetworkTypeNames platformHandler, ByteRingBuffer buffer, PlatformMarkerQ cryptoEngine) {
        super(channelId, context, platformHandler, buffer, cryptoEngine);
    }

    /**
     * Call id of the running call: the first header byte of every FT1 packet, and the id that
     * received packets must carry.
     */
    public int callId = 65535;
}
