/*
 * Runs one channel's voice data plane: a small integer state machine decides whether queued
 * outgoing voice is sent or dropped and whether received frames are played, and inbound signalling
 * elements are parsed and handed to the call-processing relay in listener. Outgoing voice moves
 * from voicePool through optional 16-byte padding and VoicePrivacy encryption into a Packet filled
 * by the subclass's transmitVoiceBlob, then to transport, with sendPending as the fallback when no
 * transport is set or a send fails. Received frames go through onVoiceData, which reorders on an
 * 8-bit sequence using a one-frame hold slot, and playVoicePacket decrypts, checks padding and
 * feeds the shared jitter buffer slot named by channelId. Short signalling replies are built in a
 * fixed pool of 16 HeaderBuffers and queued on sigQueue; start resets counters and session data
 * before traffic, and stop returns buffers and closes the transport.
 */
package app.sod;

import app.call2.CallController;
import app.call2.CallProcMessageRelay;
import app.messagedb.TimerScheduler;

import app.callparams.CallParams;
import util.CallUtils;
import app.queue.Controller;
import app.voice.storage.PlaybackSink;
import app.security.SignatureException;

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
import com.milalia.eptt.jcommon.VoicePrivacy;

import java.util.UUID;
import java.util.Vector;

/**
 * Subclasses supply the transport-facing pieces: sendPending is the fallback whenever a packet
 * cannot go out on transport, and transmitVoiceBlob fills the outgoing voice Packet; the logic in
 * this class depends on both.
 */
public abstract class DataPlane {
    /**
     * Indexed by the signalling type byte, four entries per row as the hex markers show, so an
     * entry's position is its type code. Only used for logging: both lookups check that the type
     * is above 0 and below the array length, so type 0 and unlisted codes print "Unknown".
     */
    public final String[] sigNames = {
            // 0x0
            "Unknown",
            "Notify",
            "FloorDeny",
            "Hello",
            // 0x4
            "FloorTaken",
            "NotifyAck",
            "TryingAck",
            "Ack",
            // 0x8
            "FloorGrantAck",
            "FloorTakenName",
            "HelloAck",
            "HmacSignature",
            // 0xC
            "FloorTakenPing",
            "FloorRequest",
            "FloorGrant",
            "FloorTakenAck",
            // 0x10
            "FloorRelease",
            "FloorIdle",
            "FloorIdleAck",
            "FloorDenyAck",
            // 0x14
            "FloorRevoke",
            "FloorRevokeAck",
            "Cancel",
            "CancelAck",
            // 0x18
            "Bye",
            "ByeAck",
            "Ok",
            "Location",
            // 0x1C
            "Ringing",
            "RingingAck",
            "LocationV9",
            "NotifyV11",
            // 0x20
            "FIXME",
            "FIXME",
            "FIXME",
            "FIXME",
            // 0x24
            "FIXME",
            "EmergencyState",
            "EmergencyStateAck",
            "VoiceQualityTxReport",
            // 0x28
            "VoiceQualityRxReport",
            "PayloadType",
            "LocationV13",
            "EmergencyStateV13",
            // 0x2C
            "FloorTakenV13",
            "EmergencyStateNack",
            "PlayTones",
            "TalkerName",
            // 0x30
            "TalkerNameAck",
            "JitterBuffer",
            "NetworkType",
            "ExtNetLinkStatus",
    };
    public final ConnectionCallbacks callback;
    public final int channelId;
    /**
     * Free list of reusable signalling buffers, filled with 16 in the constructor. allocSigPacket
     * takes from it and freeSigPacket puts back; both lock on this Vector, so it caps how many
     * replies can be outstanding at once.
     */
    public final Vector<HeaderBuffer> sigPool;
    /**
     * Outgoing signalling buffers waiting to be sent, oldest first. The reply builders call
     * hasSigPending on it so a second reply of a type already queued is not added; stop drains it
     * back into sigPool.
     */
    public final Vector<HeaderBuffer> sigQueue;
    /**
     * Outgoing voice blobs in arrival order. In states 3 and 4 sendVoiceData consumes them; in
     * other states dropPending and stop remove them and report them as drops.
     */
    public final Vector<ByteBuf> voicePool;
    /**
     * Shared ring buffer that several channels may use; every call here passes channelId or a
     * buffer so each channel works in its own slot.
     */
    public final ByteRingBuffer jitterBuffer;
    public final PlatformMarkerQ cryptoEngine;
    public final Controller cryptoCallbacks;
    public final NetworkTypeNames platformHandler;
    public boolean started = false;
    /**
     * Set from the first argument of start; values below 14 make the location and floor-taken V13
     * parsers decrypt the body in place and check its zero padding.
     */
    public int protocolVersion = 12;
    /**
     * By the code: 0 is idle and entering it drops queued voice; 1 and 2 are the only states
     * startSending accepts, moving to 3 and 4; in 3 and 4 queued voice is sent and acks may be
     * queued, and 4 falls back to 0 once the queue empties; 5 is entered by startPlaying and is
     * the only state that accepts received audio.
     */
    public int state = 0;
    /**
     * Number of the next outgoing voice blob, wrapping modulo 256; the same value goes to
     * encryption, the recorder and transmitVoiceBlob for one blob.
     */
    public int txSequence = 0;
    /**
     * Next expected incoming sequence number modulo 256; playVoicePacket and fillHole each advance
     * it by one.
     */
    public int rxSequence = 0;
    public int seqLimit = 65535;
    public int tickCount = 0;
    /**
     * Cleared by start so the first frame received afterwards seeds rxSequence instead of being
     * judged late or early.
     */
    public boolean seqInitialized = false;
    public CallParams peerInfo = null;
    public int sessionId = 0;
    public boolean paused = false;
    public boolean encrypted = false;
    public boolean reliable = false;
    public DualUdpSocket transport = null;
    /**
     * Single slot for one frame that arrived ahead of rxSequence; a second early frame while it is
     * full triggers hole filling instead of a second slot.
     */
    public EncodedFrame heldPacket = null;
    public CallProcMessageRelay listener = null;
    public PlaybackSink recorder = null;
    public UUID sessionUuid = null;

    /**
     * Builds the per-channel queues, registers a listener for this channel on the shared ring
     * buffer and fills the signalling pool; nothing is sent until start runs.
     */
    public DataPlane(int channelId, Controller controller, NetworkTypeNames nwTypeCallback,
                     ByteRingBuffer ringBuffer, PlatformMarkerQ cryptoProvider) {
        this.sigPool = new Vector<>();
        this.sigQueue = new Vector<>();
        this.voicePool = new Vector<>();
        this.channelId = channelId;
        this.cryptoCallbacks = controller;
        this.platformHandler = nwTypeCallback;
        this.jitterBuffer = ringBuffer;
        // The ring buffer's listener is a separate ConnectionCallbacks created with 1, while the
        // callback field gets one created with 0, so the two paths can be told apart.
        this.jitterBuffer.addListener(channelId, new ConnectionCallbacks(this, 1));
        this.cryptoEngine = cryptoProvider;
        this.callback = new ConnectionCallbacks(this, 0);

        // Sixteen buffers is the whole supply; once all are queued or held, allocSigPacket returns
        // null and the reply builders return false.
        for (int i = 0; i < 16; i++) {
            this.sigPool.addElement(new HeaderBuffer());
        }
    }

    /**
     * Removes and returns the oldest queued voice blob, or null when none is queued; the lock on
     * voicePool makes each take atomic.
     */
    public final ByteBuf pollVoicePacket() {
        synchronized (this.voicePool) {
            if (this.voicePool.isEmpty()) {
                return null;
            }
            ByteBuf pkt = this.voicePool.firstElement();
            this.voicePool.removeElement(pkt);
            return pkt;
        }
    }

    /**
     * In the sending states the queue is flushed to the network rather than discarded, so calling
     * this while sending never loses voice.
     */
    public final void dropPending() {
        if (this.state == 3 || this.state == 4) {
            sendVoiceData();
            return;
        }
        ByteBuf pkt = pollVoicePacket();
        int drops = 0;
        // Each remaining blob is logged with its payload length (offset) and counted; the count
        // goes to the relay even when it is zero.
        while (pkt != null) {
            DebugLog.debug4(8, "DP[", this.channelId, "]: Drop ", pkt.offset, " byte blob");
            pkt = pollVoicePacket();
            drops++;
        }
        this.listener.addDropCount(drops);
    }

    /**
     * Drains voicePool in order; each blob is timestamped, padded and encrypted when encryption is
     * on, recorded, wrapped into a Packet and sent. When the drain finishes in state 4, the
     * channel returns to idle and the relay is asked to process a pending floor release.
     */
    public final void sendVoiceData() {
        ByteBuf pkt = pollVoicePacket();
        while (pkt != null) {
            // The timestamp comes from the jitter buffer before the blob is padded or encrypted.
            int timestamp = this.jitterBuffer.append2(pkt);
            if (this.encrypted) {
                // Pads the payload (length in offset) up to a multiple of 16 with zeros in limit.
                // Example: offset 33 gives 33 % 16 = 1, so limit 15 and bytes 33..47 are zeroed
                // for 48 total; offset 32 gives 16, which is turned into 0 so whole blocks get no
                // extra block.
                pkt.limit = 16 - (pkt.offset % 16);
                if (pkt.limit == 16) {
                    pkt.limit = 0;
                } else {
                    for (int i = 0; i < pkt.limit; i++) {
                        pkt.data[pkt.offset + i] = 0;
                    }
                }
                try {
                    // VoicePrivacy
                    VoicePrivacy vp = (VoicePrivacy) this.cryptoEngine;
                    // The current txSequence is passed to the encryptor; it is the same number
                    // later given to the recorder and transmitVoiceBlob before the counter
                    // advances.
                    int txSeq = this.txSequence;
                    byte[] newData = vp.nativeVoicePrivacy.encryptVoiceBlob(this.channelId, txSeq, pkt.data, pkt.offset + pkt.limit);
                    if (newData == null) {
                        throw new SignatureException("JNI Failure");
                    }
                    // The encrypted result overwrites the payload and padding in place, so later
                    // steps see the ciphertext of offset + limit bytes.
                    System.arraycopy(newData, 0, pkt.data, 0, pkt.offset + pkt.limit);
                } catch (SignatureException e) {
                    DebugLog.exception(e);
                    // An encryption failure releases the floor with code 2 and returns without
                    // draining, so blobs still queued stay in voicePool and the state 4 ending
                    // below does not run.
                    this.listener.floorRelease(2);
                    return;
                }
            } else {
                // Without encryption there is no padding and the blob is sent as it is.
                pkt.limit = 0;
            }
            if (this.recorder != null && this.sessionUuid != null) {
                this.recorder.writeBlob(this.sessionUuid, this.txSequence, pkt);
            }
            Packet pn = new Packet();
            // transmitVoiceBlob fills pn from the timestamp, sequence and blob; pktNum and len are
            // read from it just after for the log.
            transmitVoiceBlob(pn, timestamp, this.txSequence, pkt);
            DebugLog.debug7(4, "DP[", this.channelId, "]: TX ", pn.pktNum, " DATA: ", this.txSequence, ": ", pn.len);
            // Wraps after 255 back to 0, matching the 8-bit sequence the receiver compares.
            this.txSequence = (this.txSequence + 1) % 256;
            // With no transport, or when transport.send returns false, the subclass's sendPending
            // is called instead.
            if (this.transport == null || !this.transport.send(pn)) {
                sendPending();
            }
            this.listener.callProc.txReport.txVoicePacketCount++;
            pkt = pollVoicePacket();
        }
        // State 4 lasts only until its queue is flushed; the move to 0 calls dropPending, which
        // then finds voicePool empty and reports zero drops.
        if (this.state == 4) {
            DebugLog.debug2(8, "DP[", this.channelId, "]: done sending data");
            setState(0);
            this.listener.processPendingFloorRelease(false);
        }
    }

    /**
     * Returns the channel to idle and clears per-session flags so a later start begins fresh;
     * setState(0) runs first so a recorder burst is closed while sessionUuid is still set.
     */
    public void stop() {
        DebugLog.debug2(8, "DP[", this.channelId, "]: Stop");
        setState(0);
        this.started = false;
        this.encrypted = false;
        this.peerInfo = null;
        this.paused = false;
        // Every queued signalling buffer goes back to sigPool, so all 16 are free for the next
        // session.
        for (HeaderBuffer pkt = pollSigPacket(); pkt != null; pkt = pollSigPacket()) {
            freeSigPacket(pkt);
        }
        ByteBuf pkt2 = pollVoicePacket();
        int drops = 0;
        // Voice still queued is discarded and counted, mirroring dropPending but without per-blob
        // logging.
        while (pkt2 != null) {
            pkt2 = pollVoicePacket();
            drops++;
        }
        this.listener.addDropCount(drops);
        if (this.heldPacket != null) {
            this.heldPacket = null;
        }
        if (this.transport != null) {
            this.transport.close();
            this.platformHandler.getClass();
            this.transport = null;
        }
        // Clears this channel's slot in the shared jitter buffer; other channels' slots are left
        // alone.
        this.jitterBuffer.discard(this.channelId);
    }

    /**
     * Forces any of states 1 to 4 back to idle, dropping queued voice; idle and state 5 are left
     * unchanged.
     */
    public final synchronized void abort() {
        if (this.state == 1 || this.state == 3 || this.state == 2 || this.state == 4) {
            setState(0);
        }
    }

    /**
     * Queues a three-byte Ack element (type 7) carrying the low 8 bits of seq, only while sending
     * and only if no Ack is already queued. Returns false when the state is wrong, one is pending,
     * or the pool is empty.
     */
    public final boolean sendAck(int seq) {
        if ((this.state == 3 || this.state == 4) && !hasSigPending(7)) {
            HeaderBuffer pkt = allocSigPacket();
            if (pkt != null) {
                byte[] bArr = pkt.buffer;
                // Byte 0 is the element length counting the type byte plus one body byte, matching
                // the parser below, which treats that length minus one as the body size.
                bArr[0] = 2;
                bArr[1] = 7;
                bArr[2] = (byte) (seq & 255);
                pkt.length = 3;
                enqueueSig(pkt);
                return true;
            }
        }
        return false;
    }

    /**
     * Same layout as sendAck with type 5; sendId is reduced to its low 8 bits, so 300 is sent as
     * 44.
     */
    public final boolean sendNotifyAck(int sendId) {
        if ((this.state == 3 || this.state == 4) && !hasSigPending(5)) {
            HeaderBuffer pkt = allocSigPacket();
            if (pkt != null) {
                byte[] bArr = pkt.buffer;
                bArr[0] = 2;
                bArr[1] = 5;
                bArr[2] = (byte) (sendId & 255);
                pkt.length = 3;
                enqueueSig(pkt);
                return true;
            }
        }
        return false;
    }

    /**
     * Same layout as sendAck with type 6 and the same sending-state and one-pending rules.
     */
    public final boolean sendTryingAck(int sendId) {
        if ((this.state == 3 || this.state == 4) && !hasSigPending(6)) {
            HeaderBuffer pkt = allocSigPacket();
            if (pkt != null) {
                byte[] bArr = pkt.buffer;
                bArr[0] = 2;
                bArr[1] = 6;
                bArr[2] = (byte) (sendId & 255);
                pkt.length = 3;
                enqueueSig(pkt);
                return true;
            }
        }
        return false;
    }

    /**
     * Records the new state, then runs entry actions: entering 3 or 4 flushes queued voice at
     * once, and entering 0 drops queued voice and may end a recording burst.
     */
    public final void setState(int newState) {
        int oldState = this.state;
        this.state = newState;
        DebugLog.debug5(4, "DP[", this.channelId, "]: StateChange: ", CallUtils.stateName(oldState), "->", CallUtils.stateName(newState));
        // sendVoiceData can call back into setState(0) when it finishes in state 4, so this call
        // may leave the channel idle by the time it returns.
        if (newState == 3 || newState == 4) {
            sendVoiceData();
            return;
        }
        if (newState == 0) {
            dropPending();
            // A burst is only closed when leaving a state that carries voice (3, 4 or 5); moving
            // to 0 from 1 or 2 leaves the recorder alone.
            if (oldState == 3 || oldState == 4 || oldState == 5) {
                if (this.recorder != null && this.sessionUuid != null) {
                    this.recorder.stopBurst(sessionUuid);
                }
            }
        }
    }

    /**
     * Reports whether any queued signalling buffer has the given type in byte 1; the reply
     * builders use it to keep one reply per type in the queue.
     */
    public final boolean hasSigPending(int sigType) {
        for (HeaderBuffer sigPacket : this.sigQueue) {
            if (sigPacket.buffer[1] == sigType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only an idle channel can start playing; the encryptor's global sequence start for this
     * channel is set before the move to state 5 so decryption of the first frame uses it.
     */
    public final synchronized void startPlaying(int globalSeqStart) {
        if (this.state == 0) {
            if (this.cryptoEngine != null) {
                // VoicePrivacy
                ((VoicePrivacy) this.cryptoEngine).nativeVoicePrivacy.setGlobalSequenceStart(this.channelId, globalSeqStart);
            }
            setState(5);
        } else {
            DebugLog.debug4(2, "DP[", this.channelId, "]: Bad state(", CallUtils.stateName(this.state), ") in startPlaying");
        }
    }

    /**
     * State 1 moves to 3 and state 2 moves to 4, each after setting the encryptor's global
     * sequence start; any other state is only logged. Entering 3 or 4 flushes queued voice at once
     * through setState.
     */
    public final synchronized void startSending(int globalSeqStart) {
        if (this.state == 1) {
            if (this.cryptoEngine != null) {
                // VoicePrivacy
                ((VoicePrivacy) this.cryptoEngine).nativeVoicePrivacy.setGlobalSequenceStart(this.channelId, globalSeqStart);
            }
            setState(3);
        } else if (this.state == 2) {
            if (this.cryptoEngine != null) {
                // VoicePrivacy
                ((VoicePrivacy) this.cryptoEngine).nativeVoicePrivacy.setGlobalSequenceStart(this.channelId, globalSeqStart);
            }
            setState(4);
        } else {
            DebugLog.debug4(2, "DP[", this.channelId, "]: Bad state(", CallUtils.stateName(this.state), ") in startSending");
        }
    }

    /**
     * Takes the first free signalling buffer under the pool's lock, or returns null and logs when
     * all 16 are in use.
     */
    public final HeaderBuffer allocSigPacket() {
        synchronized (this.sigPool) {
            if (this.sigPool.isEmpty()) {
                DebugLog.debug2(2, "DP[", this.channelId, "]: Fail allocateSigPacket: SigPacket pool drained");
                return null;
            }
            HeaderBuffer pkt = this.sigPool.firstElement();
            this.sigPool.removeElement(pkt);
            return pkt;
        }
    }

    public abstract void onPresenceMessage(String presence, int emergencyStateObj, int[] groupsObj);

    /**
     * Accounts for a missing incoming sequence number while playing: a slice for seq is read from
     * the jitter buffer slot, optionally recorded, and rxSequence advances by one. Outside state 5
     * it logs and returns without advancing.
     */
    public final void fillHole(int seq) {
        if (this.state != 5) {
            DebugLog.debug3(2, "DP[", this.channelId, "]: Incorrect state in fillHole: ", CallUtils.stateName(this.state));
            return;
        }
        // The filler is read back into the channel's slot, standing in for the frame that never
        // arrived.
        ByteBuf pkt = this.jitterBuffer.slice(this.channelId, seq);
        this.jitterBuffer.readInto(this.channelId, pkt);
        if (this.recorder != null && this.sessionUuid != null) {
            // When encryption is on, the recording gets an encrypted copy, so recorded filler is
            // stored in the same form as real packets.
            ByteBuf cPkt = pkt.clone();
            if (this.encrypted && this.cryptoEngine != null) {
                byte[] newData = ((VoicePrivacy) this.cryptoEngine).nativeVoicePrivacy.encryptVoiceBlob(this.channelId, seq, cPkt.data, cPkt.offset + cPkt.limit);
                if (newData == null) {
                    throw new SignatureException("JNI Failure");
                }
                System.arraycopy(newData, 0, cPkt.data, 0, cPkt.offset + cPkt.limit);
            }
            recorder.writeBlob(sessionUuid, seq, cPkt);
        }
        // Advances modulo 256 just like playVoicePacket, so onVoiceData's hole loop moves one
        // number per call.
        this.rxSequence = (this.rxSequence + 1) % 256;
    }

    /**
     * Places a received frame by its 8-bit sequence sn relative to rxSequence: in order, late (up
     * to 63 behind), early (up to 63 ahead) or a large jump. Only state 5 accepts frames.
     */
    public final void onVoiceData(
            int sn,
            int channels,
            int sampleRate,
            int bitDepth,
            byte[] data,
            boolean isLastFrame) {
        if (this.state != 5) {
            DebugLog.debug3(2, "DP[", this.channelId, "]: Dropping audio packet in state ", CallUtils.stateName(this.state));
            return;
        }
        this.listener.callProc.currentState.onVoiceActivityInd();
        DebugLog.debug7(4, "DP[", this.channelId, "]: RX ", 0, " DATA: ", sn, ": ", channels);
        // The first frame after start sets the expected number, so it always counts as in order.
        if (!this.seqInitialized) {
            this.seqInitialized = true;
            this.rxSequence = sn;
        }
        // In order: play it, then play the held frame if it is the next one. Example: rx 7, held
        // 8, sn 7 plays 7 then 8, leaving rx 9.
        if (this.rxSequence == sn) {
            playVoicePacket(sn, sampleRate, bitDepth, data, isLastFrame);
            if (this.heldPacket != null && this.rxSequence == this.heldPacket.channels) {
                EncodedFrame held = this.heldPacket;
                playVoicePacket(held.channels, held.sampleRate, held.bitDepth, held.payload, held.lastFrame);
                this.heldPacket = null;
            }
        } else if ((sn < this.rxSequence && this.rxSequence - sn < 64) || (this.rxSequence < 64 && ((255 - sn) + this.rxSequence < 64))) {
            DebugLog.debug2(2, "DP[", this.channelId, "]: Dropping late packet");
        } else if ((sn > this.rxSequence && sn - this.rxSequence < 64) || (sn < 64 && ((255 - this.rxSequence) + sn < 64))) {
            // A frame is already held, so instead of holding a second one the gap up to sn is
            // closed now, with fills counted as drops.
            if (this.heldPacket != null) {
                DebugLog.debug3(2, "DP[", this.channelId, "]: Filling hole and playing queued packet, seq=", this.heldPacket.channels);
                int dropCount = 0;
                int targetSeq = this.heldPacket.channels;
                // Example: rx 10, held 12, sn 15 fills 10 and 11, plays held 12, fills 13 and 14,
                // leaving rx 15 with 4 drops; then 15 is played and rx becomes 16.
                while (this.rxSequence != sn) {
                    if (this.heldPacket == null || this.rxSequence != targetSeq) {
                        fillHole(this.rxSequence);
                        dropCount++;
                    } else {
                        DebugLog.debug3(2, "DP[", this.channelId, "]: Play queued packet, seq=", targetSeq);
                        playVoicePacket(targetSeq, this.heldPacket.sampleRate, this.heldPacket.bitDepth, this.heldPacket.payload, this.heldPacket.lastFrame);
                        this.heldPacket = null;
                    }
                }
                this.listener.addDropCount(dropCount);
                playVoicePacket(sn, sampleRate, bitDepth, data, isLastFrame);
                // Handles a held frame numbered after sn: once sn is played, it is played too if
                // it is next.
                if (this.heldPacket != null && this.rxSequence == targetSeq) {
                    playVoicePacket(targetSeq, this.heldPacket.sampleRate, this.heldPacket.bitDepth, this.heldPacket.payload, this.heldPacket.lastFrame);
                    this.heldPacket = null;
                    return;
                }
                return;
            }
            DebugLog.debug6(2, "DP[", this.channelId, "]: Seq gap ", this.rxSequence, " != ", sn, ". Queueing for later");
            // First early frame: kept in the hold slot until the gap closes or another early frame
            // arrives.
            this.heldPacket = new EncodedFrame(sn, sampleRate, bitDepth, data, isLastFrame);
        } else {
            DebugLog.debug2(2, "DP[", this.channelId, "]: Large sequence gap. Fixing...");
            // Beyond 63 either way the stream is resynchronised on sn; 255 is reported as the drop
            // count whatever the true gap, and any held frame is discarded.
            this.listener.addDropCount(255);
            this.rxSequence = sn;
            playVoicePacket(sn, sampleRate, bitDepth, data, isLastFrame);
            if (this.heldPacket != null) {
                DebugLog.debug3(2, "DP[", this.channelId, "]: drop queued packet: ", this.heldPacket.channels);
                this.heldPacket = null;
            }
        }
    }

    /**
     * Puts one frame into the jitter buffer and updates arrival statistics. The sampleRate
     * argument becomes the buffer's offset (logged as the byte count) and bitDepth its limit
     * (logged as the pad); when isLastFrame is true those offset + limit bytes are decrypted and
     * the pad is checked first.
     */
    public final void playVoicePacket(
            int sn,
            int sampleRate,
            int bitDepth,
            byte[] payload,
            boolean isLastFrame) {
        ByteBuf wrapped = new ByteBuf();
        wrapped.marker = 0;
        wrapped.offset = sampleRate;
        wrapped.limit = bitDepth;
        wrapped.data = payload;
        int slot = this.channelId;
        if (isLastFrame) {
            int i;
            ByteBuf cPkt = null;
            if (this.recorder != null && this.sessionUuid != null) {
                // The recorder copy is cloned before decryption; it is written only after the
                // frame passes decryption and the pad check.
                cPkt = wrapped.clone();
            }
            DebugLog.debug6(64, "DP[", this.channelId, "]: Decrypt voice blob: ", wrapped.offset, " bytes, ", wrapped.limit, " pad");
            try {
                byte[] newData = ((VoicePrivacy) this.cryptoEngine).nativeVoicePrivacy.decryptVoiceBlob(this.channelId, sn, wrapped.data, wrapped.offset + wrapped.limit);
                if (newData == null) {
                    throw new SignatureException("JNI Failure");
                }
                System.arraycopy(newData, 0, wrapped.data, 0, wrapped.offset + wrapped.limit);
                // Pad checking starts at the first pad byte once decryption succeeded.
                i = 0;
            } catch (SignatureException e) {
                DebugLog.exception(e);
                this.listener.addDropCount(1);
                this.listener.floorRelease(2);
                return;
            }
            // Every pad byte after the payload must be zero after decryption; the first nonzero
            // one drops the frame with one counted drop, without advancing rxSequence.
            while (i < wrapped.limit) {
                if (wrapped.data[wrapped.offset + i] == 0) {
                    i++;
                } else {
                    DebugLog.debug5(2, "DP[", slot, "]: pad failure @ ", i, "=", wrapped.data[wrapped.offset + i]);
                    this.listener.addDropCount(1);
                    return;
                }
            }
            // The marker returned by the jitter buffer is also stored in the recorder copy so both
            // agree.
            wrapped.marker = this.jitterBuffer.appendWithFlag(wrapped, true);
            if (cPkt != null) {
                cPkt.marker = wrapped.marker;
                recorder.writeBlob(sessionUuid, sn, cPkt);
            }
        } else {
            // Frames without the flag are appended and recorded as they arrived, with no
            // decryption or pad check.
            wrapped.marker = this.jitterBuffer.appendWithFlag(wrapped, true);
            if (recorder != null && sessionUuid != null) {
                recorder.writeBlob(sessionUuid, sn, wrapped);
            }
        }
        // Arrival statistics on the call controller: packet count, then the gap since the previous
        // frame in milliseconds.
        CallController callCtrl = this.listener.callProc;
        callCtrl.rxReport.packetCount++;
        callCtrl.platform.getClass();
        long now = System.currentTimeMillis();
        // The first frame only sets lastPacketTime. Example: frames at 1000 and 1020 ms add one
        // sample of 20 to delayTotal and raise maxDelay to 20 if it was lower.
        if (callCtrl.lastPacketTime > 0) {
            int delta = (int) (now - callCtrl.lastPacketTime);
            callCtrl.delaySamples++;
            callCtrl.delayTotal += delta;
            if (delta > callCtrl.maxDelay) {
                callCtrl.maxDelay = delta;
            }
        }
        callCtrl.lastPacketTime = now;
        // The frame is read into the channel's slot and the expected sequence then moves on by
        // one, wrapping at 256.
        this.jitterBuffer.readInto(slot, wrapped);
        this.rxSequence = (this.rxSequence + 1) % 256;
    }

    public abstract void sendPacket(Packet out);

    /**
     * sigType and sessionId feed only the log line; the bytes sent are whatever out already holds,
     * with sendPending as the fallback when there is no transport or send fails.
     */
    public final void sendSig(int sigType, int sessionId, Packet out) {
        DebugLog.debug9(4, "DP[", this.channelId, "]: TX SIG ", sigType > 0 && sigType < sigNames.length ? sigNames[sigType] : "Unknown", "(", sigType, ") len=", out.len, ", seq=", sessionId);
        if (this.transport == null || !this.transport.send(out)) {
            sendPending();
        }
    }

    /**
     * Walks the signalling elements in in until the read position reaches offset or the packet has
     * no room left. Each element is a length byte counting the type byte plus body, a type byte
     * and the body; a body with the wrong length for its type stops the whole walk, as does
     * reading past the end.
     */
    public final void processSigPackets(int offset, Packet in) {
        while (true) {
            try {
                boolean z = false;
                if (in.room() && in.loc < offset) {
                    // The length byte counts the type byte too, so sepLen2 just below is the body
                    // size the cases check.
                    int sepLen = in.unpack8();
                    int mt = in.unpack8();
                    DebugLog.debug7(4, "DP[", this.channelId, "]: RX SIG ", mt > 0 && mt < sigNames.length ? sigNames[mt] : "Unknown", "(", mt, ") len=", sepLen);
                    int sepLen2 = sepLen - 1;
                    switch (mt) {
                        case 1: {
                            DebugLog.debug2(8, "DP[", this.channelId, "]: Got SoD Notify");
                            // Notify body: sendId, an emergency byte, then at least one byte of
                            // group data. Bodies from 3 to 130 give 1 to 128 group bytes and 2 to
                            // 256 entries.
                            if (sepLen2 < 3 || sepLen2 > 130) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid notify length: ", sepLen2);
                                return;
                            } else {
                                int sendId = in.unpack8();
                                int emergencyStoredState = in.unpack8();
                                int sepLen3 = sepLen - 3;
                                int sepCount = sepLen3 * 2;
                                int[] groups = new int[sepCount];
                                byte sn = 0;
                                // Each group byte yields two 4-bit values, low nibble first: a
                                // byte 0x52 gives groups 2 then 5.
                                for (int i = 0; i < sepCount; i++) {
                                    if (i % 2 == 0) {
                                        sn = (byte) in.unpack8();
                                    }
                                    int mask = 15 << ((i % 2) * 4);
                                    groups[i] = ((sn & 255) & mask) >> ((i % 2) * 4);
                                }
                                CallProcMessageRelay companion = this.listener;
                                DebugLog.debug2(8, "CP[", Integer.valueOf(companion.callProc.slot), "]: SoD presenceMsgInd");
                                // The plain Notify has no code field, so -1 is passed where
                                // NotifyV11 passes its 16-bit code.
                                companion.callProc.currentState.onNotifyMsgInd(sendId, -1, groups);
                                break;
                            }
                        }
                        case 2: {
                            if (sepLen2 != 1) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid floor deny length: ", sepLen2);
                                return;
                            }
                            int sendId2 = in.unpack8();
                            this.listener.floorDenyMsg(sendId2);
                            break;
                        }
                        case 4: {
                            DebugLog.debug2(2, "DP[", this.channelId, "]: Got SoD Floor Taken");
                            // Floor taken body is sendId, priority, a 16-bit floor control id and
                            // an optional fifth byte; the flag is set only when that byte is
                            // present and nonzero.
                            if (sepLen2 != 4 && sepLen2 != 5) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid floor taken length: ", sepLen2);
                                return;
                            }
                            int sendId3 = in.unpack8();
                            int priority = in.unpack8();
                            int floorCtrlId = in.unpack16();
                            if (sepLen2 == 5 && in.room() && in.unpack8() != 0) {
                                z = true;
                            }
                            boolean remoteEmergencyInitiated = z;
                            this.listener.floorTakenMsg(sendId3, priority, floorCtrlId, remoteEmergencyInitiated);
                            break;
                        }
                        case 7: {
                            if (sepLen2 != 1) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid Ack: ", sepLen2);
                                return;
                            }
                            int sendId4 = in.unpack8();
                            this.listener.ackMsg();
                            break;
                        }
                        case 9: {
                            DebugLog.debug2(8, "DP[", this.channelId, "]: Got SoD Floor Taken Name");
                            // Fixed part is 7 bytes (sendId, 16-bit priority, floor control id,
                            // 16-bit emergency state, emergency flag), so the name takes sepLen2 -
                            // 7 bytes, written as sepLen - 8; the bound keeps it within the
                            // username maximum.
                            if (sepLen2 < 8 || sepLen2 > Helpers.getUsernameBytesMax() + 7) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid floor taken named length: ", sepLen2);
                                return;
                            } else {
                                int sendId5 = in.unpack8();
                                int priority2 = in.unpack16();
                                int floorCtrlId2 = in.unpack8();
                                int emergencyState = in.unpack16();
                                boolean remoteEmergencyInitiated2 = in.unpack8() != 0;
                                String name = in.unpackFixedString(sepLen - 8);
                                this.listener.floorTakenNameMsg(sendId5, priority2, floorCtrlId2, name, emergencyState, remoteEmergencyInitiated2);
                                break;
                            }
                        }
                        // Types 10 and 11 are accepted but their bodies are skipped unread.
                        case 10:
                        case 11:
                            in.loc += sepLen2;
                            break;
                        case 14: {
                            if (sepLen2 != 3) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid floor grant length: ", sepLen2);
                                return;
                            }
                            int sendId6 = in.unpack8();
                            int floorCtrlId3 = in.unpack16();
                            this.listener.floorGrantMsg(sendId6, floorCtrlId3);
                            break;
                        }
                        case 17: {
                            if (sepLen2 != 1) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid floor idle length: ", sepLen2);
                                return;
                            }
                            int sendId7 = in.unpack8();
                            this.listener.floorIdleMsg(sendId7);
                            break;
                        }
                        case 20: {
                            if (sepLen2 != 1) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid floor revoke length: ", sepLen2);
                                return;
                            }
                            int sendId8 = in.unpack8();
                            this.listener.floorRevokeMsg(sendId8);
                            break;
                        }
                        case 22: {
                            if (sepLen2 != 2) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid cancel: ", sepLen2);
                                return;
                            }
                            int sendId9 = in.unpack8();
                            int reason = in.unpack8();
                            this.listener.cancelMsg(sendId9, reason);
                            break;
                        }
                        case 23: {
                            if (sepLen2 != 1) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid cancel ack: ", sepLen2);
                                return;
                            }
                            int sendId10 = in.unpack8();
                            this.listener.cancelAckMsg();
                            break;
                        }
                        case 24: {
                            if (sepLen2 != 2) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid bye: ", sepLen2);
                                return;
                            }
                            int sendId11 = in.unpack8();
                            int reason2 = in.unpack8();
                            DebugLog.debug3(8, "DP[", this.channelId, "]: reason=", reason2);
                            // The reason byte packs a reason in its upper 7 bits and a flag in bit
                            // 0: 5 gives reason 2 with the flag set.
                            this.listener.byeMsg(sendId11, reason2 >> 1, (reason2 & 1) == 1);
                            break;
                        }
                        case 25: {
                            if (sepLen2 != 1) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid bye ack: ", sepLen2);
                                return;
                            }
                            int sendId12 = in.unpack8();
                            this.listener.byeAckMsg();
                            break;
                        }
                        case 26: {
                            if (sepLen2 != 1) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid OK: ", sepLen2);
                                return;
                            }
                            int sendId13 = in.unpack8();
                            this.listener.okMsg(sendId13);
                            break;
                        }
                        case 28: {
                            if (sepLen2 != 1) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid ringing: ", sepLen2);
                                return;
                            }
                            int sendId14 = in.unpack8();
                            this.listener.ringingMsg(sendId14);
                            break;
                        }
                        case 29: {
                            if (sepLen2 != 1) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid ringing ack: ", sepLen2);
                                return;
                            }
                            int sendId15 = in.unpack8();
                            this.listener.ringingAckMsg();
                            break;
                        }
                        case 30: {
                            // Body is sendId, a key byte and 17 location bytes; encrypted bodies
                            // carry a 32-byte block in place of the 17 bytes, so 2 + 32 = 34
                            // versus 2 + 17 = 19.
                            if ((this.encrypted && sepLen2 != 34) || (!this.encrypted && sepLen2 != 19)) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid location: ", sepLen2);
                                return;
                            }
                            int sendId16 = in.unpack8();
                            int sepKey = in.unpack8();
                            int saveLoc = in.loc;
                            // Below version 14 the 32-byte block is decrypted in place, and bytes
                            // 17 to 31 of it must be zero or the element is abandoned without a
                            // callback.
                            if (this.protocolVersion < 14 && this.encrypted) {
                                int sl = this.channelId;
                                byte[] raw = in.data;
                                VoicePrivacy vp = (VoicePrivacy) this.cryptoEngine;
                                byte[] newData = vp.nativeVoicePrivacy.decryptCallData(sl, raw, saveLoc, 32, sendId16, mt);
                                if (newData == null) {
                                    DebugLog.debug2(1, "DP[", this.channelId, "]: Decrypt Failure in Location IE");
                                    this.listener.floorRelease(2);
                                    return;
                                }
                                System.arraycopy(newData, 0, raw, saveLoc, 32);
                                for (int i2 = 17; i2 < 32; i2++) {
                                    if (in.data[saveLoc + i2] != 0) {
                                        DebugLog.debug5(2, "DP[", this.channelId, "]: Pad Failure in Location IE @ ", Integer.valueOf(i2), " = ", Byte.toString(in.data[saveLoc + i2]));
                                        return;
                                    }
                                }
                            }
                            LocationInfo locInfo = new LocationInfo();
                            locInfo.valid = in.unpack8();
                            locInfo.latitude = in.unpack32();
                            locInfo.longitude = in.unpack32();
                            locInfo.altitude = in.unpack16();
                            locInfo.heading = in.unpack16();
                            locInfo.speed = in.unpack16();
                            locInfo.accuracy = in.unpack16();
                            // Encrypted bodies have 15 bytes of padding after the 17 location
                            // bytes; they are skipped so the next element starts at the right
                            // place.
                            if (this.encrypted) {
                                in.unpackData(15);
                            }
                            this.listener.locationMsg(sepKey, locInfo);
                            break;
                        }
                        case 31: {
                            DebugLog.debug2(8, "DP[", this.channelId, "]: Got SoD NotifyV11");
                            if (sepLen2 < 5 || sepLen2 > 132) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid notify length: ", sepLen2);
                                return;
                            } else {
                                int sendId17 = in.unpack8();
                                int emergencyStoredState2 = in.unpack8();
                                int sepCode2 = in.unpack16();
                                int sepLen4 = sepLen - 5;
                                int sepCount2 = sepLen4 * 2;
                                int[] groups2 = new int[sepCount2];
                                byte sn2 = 0;
                                for (int i3 = 0; i3 < sepCount2; i3++) {
                                    if (i3 % 2 == 0) {
                                        sn2 = (byte) in.unpack8();
                                    }
                                    int mask2 = 15 << ((i3 % 2) * 4);
                                    groups2[i3] = ((sn2 & 255) & mask2) >> ((i3 % 2) * 4);
                                }
                                CallProcMessageRelay companion2 = this.listener;
                                DebugLog.debug2(8, "CP[", Integer.valueOf(companion2.callProc.slot), "]: SoD presenceMsgInd");
                                companion2.callProc.currentState.onNotifyMsgInd(sendId17, sepCode2, groups2);
                                break;
                            }
                        }
                        case 37: {
                            int[] digits;
                            int sl2;
                            EmergencyState emergencyState2;
                            DebugLog.debug2(2, "DP[", this.channelId, "]: Got SoD EmergencyState");
                            int sendId18 = in.unpack8();
                            EmergencyState emergencyState3 = EmergencyState.NO_EMERGENCY;
                            if (sepLen2 > 1) {
                                int tempEmergencyState = in.unpack8();
                                emergencyState2 = tempEmergencyState == EmergencyState.EMERGENCY.ordinal() ? EmergencyState.EMERGENCY : emergencyState3;
                            } else {
                                emergencyState2 = emergencyState3;
                            }
                            if (sepLen2 > 2) {
                                int unpack16 = in.unpack16();
                                int sepCode3 = in.unpack8();
                                int[] digits2 = new int[sepCode3];
                                for (int i4 = 0; i4 < sepCode3; i4++) {
                                    digits2[i4] = in.unpack8();
                                }
                                sl2 = unpack16;
                                digits = digits2;
                            } else {
                                sl2 = 0;
                                digits = null;
                            }
                            this.listener.emergencyStateMsg(sendId18, emergencyState2, sl2, digits);
                            break;
                        }
                        case 38: {
                            DebugLog.debug2(2, "DP[", this.channelId, "]: Got SoD EmergencyStateAck");
                            if (sepLen2 != 1) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid emergency state ack: ", sepLen2);
                                return;
                            }
                            int sendId19 = in.unpack8();
                            this.listener.emergencyStateAckMsg();
                            break;
                        }
                        case 42: {
                            // Body is sendId, a 32-bit value and 21 location bytes (the 17 above
                            // plus a 32-bit timestamp), which is 26; below version 14 with
                            // encryption those 21 bytes sit in a 32-byte block, giving 37.
                            if ((this.protocolVersion < 14 && this.encrypted && sepLen2 != 37) || (this.protocolVersion >= 14 && sepLen2 != 26)) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid location V13: ", sepLen2);
                                return;
                            }
                            int sendId20 = in.unpack8();
                            int sepCode4 = in.unpack32();
                            int saveLoc2 = in.loc;
                            // The decrypted 32 bytes replace the ciphertext in the packet so the
                            // unpack calls below read plaintext.
                            if (this.protocolVersion < 14 && this.encrypted) {
                                int sl3 = this.channelId;
                                byte[] raw2 = in.data;
                                VoicePrivacy vp2 = (VoicePrivacy) this.cryptoEngine;
                                byte[] newData2 = vp2.nativeVoicePrivacy.decryptCallData(sl3, raw2, saveLoc2, 32, sendId20, mt);
                                if (newData2 == null) {
                                    DebugLog.debug2(1, "DP[", this.channelId, "]: Decrypt Failure in Location IE");
                                    this.listener.floorRelease(2);
                                    return;
                                }
                                System.arraycopy(newData2, 0, raw2, saveLoc2, 32);
                            }
                            LocationInfo locInfo2 = new LocationInfo();
                            locInfo2.valid = in.unpack8();
                            locInfo2.latitude = in.unpack32();
                            locInfo2.longitude = in.unpack32();
                            locInfo2.altitude = in.unpack16();
                            locInfo2.heading = in.unpack16();
                            locInfo2.speed = in.unpack16();
                            locInfo2.accuracy = in.unpack16();
                            locInfo2.timestamp = in.unpack32();
                            // The 11 bytes after the 21 location bytes must all be zero; the first
                            // nonzero one abandons the element without a callback.
                            if (this.protocolVersion < 14 && this.encrypted) {
                                int i5 = 0;
                                while (i5 < 11) {
                                    int padCheck = in.unpack8();
                                    if (padCheck != 0) {
                                        DebugLog.debug5(2, "DP[", this.channelId, "]: Pad Failure in Location IE @ ", Integer.valueOf(i5), " = ", Integer.valueOf(padCheck));
                                        return;
                                    }
                                    i5++;
                                }
                            }
                            this.listener.locationV13Msg(sepCode4, locInfo2);
                            break;
                        }
                        case 43: {
                            DebugLog.debug2(2, "DP[", this.channelId, "]: Got SoD EmergencyStateV13");
                            int sendId21 = in.unpack8();
                            EmergencyState emergencyState4 = EmergencyState.NO_EMERGENCY;
                            if (sepLen2 > 1) {
                                int tempEmergencyState2 = in.unpack8();
                                emergencyState4 = tempEmergencyState2 == EmergencyState.EMERGENCY.ordinal() ? EmergencyState.EMERGENCY : emergencyState4;
                            }
                            // Each optional field is read only when the body is long enough: the
                            // emergency byte from length 2, the 16-bit flags from 3 (else -1), and
                            // the id list from 5.
                            int emergencyFlags = sepLen2 > 2 ? in.unpack16() : -1;
                            int[] mcids = null;
                            if (sepLen2 > 4) {
                                int numMcids = in.unpack8();
                                // The id list must fill the body exactly: 5 header bytes plus 4
                                // per id, so 2 ids need a body of 13.
                                if (sepLen2 != (numMcids * 4) + 5) {
                                    DebugLog.debug3(2, "DP[", this.channelId, "]: Invalid EmergencyStateV13 len: ", sepLen2);
                                    return;
                                }
                                int[] mcids2 = new int[numMcids];
                                for (int i6 = 0; i6 < numMcids; i6++) {
                                    mcids2[i6] = in.unpack32();
                                }
                                mcids = mcids2;
                            }
                            this.listener.emergencyStateV13Msg(sendId21, emergencyState4, emergencyFlags, mcids);
                            break;
                        }
                        case 44: {
                            DebugLog.debug2(8, "DP[", this.channelId, "]: Got SoD Floor Taken V13: " + Helpers.toHexString(in.data, 0, in.len));
                            // After sendId and the 16-bit floor control id comes a block of 32-bit
                            // uid, 16-bit gss, local flag, name length byte and the name, 8 fixed
                            // bytes plus the name.
                            if (sepLen2 < 11 || sepLen2 > Helpers.getUsernameBytesMax() + 11) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid floor taken V13 length: ", sepLen2);
                                return;
                            } else {
                                int sendId22 = in.unpack8();
                                int floorCtrlId4 = in.unpack16();
                                int encLen = 0;
                                if (this.protocolVersion < 14 && this.encrypted) {
                                    int sepLen5 = sepLen - 5;
                                    // The encrypted block is the body after sendId and floor
                                    // control id, rounded up to whole 16-byte blocks with an extra
                                    // block when it is already a multiple. Example: body 20 gives
                                    // sepLen 21, (21 - 5) / 16 = 1, so 2 blocks of 32 bytes.
                                    encLen = ((sepLen5 / 16) + 1) * 16;
                                    int saveLoc3 = in.loc;
                                    int sl4 = this.channelId;
                                    byte[] raw3 = in.data;
                                    VoicePrivacy vp3 = (VoicePrivacy) this.cryptoEngine;
                                    byte[] newData3 = vp3.nativeVoicePrivacy.decryptCallData(sl4, raw3, saveLoc3, encLen, sendId22, mt);
                                    if (newData3 == null) {
                                        DebugLog.debug2(1, "DP[", this.channelId, "]: Decrypt Failure in Floor Taken V13");
                                        this.listener.floorRelease(2);
                                        return;
                                    }
                                    System.arraycopy(newData3, 0, raw3, saveLoc3, encLen);
                                }
                                int uid = in.unpack32();
                                int gss = in.unpack16();
                                boolean local = in.unpack8() == 1;
                                String username = null;
                                int nameLen = in.unpack8();
                                DebugLog.debug5(8, "DP[", this.channelId, "]: FloorTakenV13: uid=", Integer.valueOf(uid), ", gss=", Integer.valueOf(gss));
                                if (nameLen > 0) {
                                    username = in.unpackFixedString(nameLen);
                                    DebugLog.debug3(32, "DP[", this.channelId, "]: FloorTakenV13: name=", username);
                                }
                                // What is left of the block after the 8 fixed bytes and the name
                                // must be zero; with encLen 16 and a 5-byte name, 3 pad bytes are
                                // checked, and a nonzero one releases the floor with code 2.
                                if (this.protocolVersion < 14 && this.encrypted && encLen > nameLen + 8) {
                                    int padLen = (encLen - nameLen) - 8;
                                    DebugLog.debug7(8, "DP[", this.channelId, "]: Check pad encLen=", Integer.valueOf(encLen), ", padLen=", Integer.valueOf(padLen), ", total=", Integer.valueOf(sepLen2));
                                    for (int i7 = 0; i7 < padLen; i7++) {
                                        int padCheck2 = in.unpack8();
                                        if (padCheck2 != 0) {
                                            DebugLog.debug5(1, "DP[", this.channelId, "]: Pad Failure in FloorTakenV13 @ ", i7, " = ", padCheck2);
                                            this.listener.floorRelease(2);
                                            return;
                                        }
                                    }
                                }
                                this.listener.floorTakenV13Msg(sendId22, floorCtrlId4, uid, username, gss, local);
                                break;
                            }
                        }
                        case 45: {
                            DebugLog.debug2(2, "DP[", this.channelId, "]: Got SoD EmergencyStateNack");
                            if (sepLen2 != 1) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid emergency state nack: ", sepLen2);
                                return;
                            }
                            int sendId23 = in.unpack8();
                            this.listener.emergencyStateNackMsg();
                            break;
                        }
                        case 46: {
                            DebugLog.debug2(8, "DP[", this.channelId, "]: Got SoD Play Tone");
                            int sendId24 = in.unpack8();
                            int numTones = 0;
                            if (sepLen2 > 1) {
                                numTones = in.unpack8();
                            }
                            // Body is sendId, a count byte and 2 bytes per tone, so 3 tones need
                            // exactly 8; a 1-byte body is accepted with no tones.
                            if (sepLen2 != (numTones * 2) + 2) {
                                DebugLog.debug3(2, "DP[", this.channelId, "]: invalid play tones: ", sepLen2);
                                return;
                            }
                            int[] tone_ids = new int[numTones];
                            // At most five 16-bit tone ids are read from the body.
                            int limit = numTones > 5 ? 5 : numTones;
                            if (sepLen2 > 2) {
                                for (int i8 = 0; i8 < limit; i8++) {
                                    tone_ids[i8] = in.unpack16();
                                }
                            }
                            this.listener.playTones();
                            break;
                        }
                        case 48: {
                            DebugLog.debug2(8, "DP[", this.channelId, "]: Got SoD TalkerNameAck");
                            int sendId25 = in.unpack8();
                            this.listener.talkerNameAck();
                            break;
                        }
                        case 49:
                        case 51: {
                            if (mt == 49) {
                                if (sepLen2 != 3) {
                                    DebugLog.debug3(2, "DP[", this.channelId, "]: invalid jitter buffer len: ", sepLen2);
                                    return;
                                }
                                int sendId26 = in.unpack8();
                                int jitterBufferSize = in.unpack16();
                                DebugLog.debug3(8, "DP[", this.channelId, "]: Got jitter buffer=", jitterBufferSize);
                                // The 16-bit size from the body is passed straight to the jitter
                                // buffer as this channel's mark.
                                this.jitterBuffer.setMark(this.channelId, jitterBufferSize);
                            } else {
                                if (sepLen2 != 1) {
                                    DebugLog.debug3(2, "DP[", this.channelId, "]: invalid ext net link status len: ", sepLen2);
                                    return;
                                }
                                int sendId27 = in.unpack8();
                                this.listener.getClass();
                            }
                            break;
                        }
                        default: {
                            // Unknown types are logged and their bodies skipped by the declared
                            // length, so later elements can still be parsed.
                            DebugLog.debug5(2, "DP[", this.channelId, "]: Unknown SoD: ", mt, ":", sepLen2);
                            if (sepLen2 > 0) {
                                in.loc += sepLen2;
                                break;
                            } else {
                                break;
                            }
                        }
                    }
                } else {
                    return;
                }
            } catch (IndexOutOfBoundsException e) {
                // Reading past the end of the packet, for example a length byte larger than the
                // bytes left, ends the walk; callbacks already made for earlier elements stand.
                DebugLog.debug2(1, "DP[", this.channelId, "]: SoD unpacking exception");
                DebugLog.exception(e);
                return;
            }
        }
    }

    /**
     * Appends under the queue's lock so it does not interleave with pollSigPacket; it does not
     * check for duplicates, which the callers do with hasSigPending.
     */
    public final void enqueueSig(HeaderBuffer pkt) {
        synchronized (this.sigQueue) {
            this.sigQueue.addElement(pkt);
        }
    }

    /**
     * Queues a three-byte type 8 element carrying the low 8 bits of sendId, only when locReq is
     * null, the channel is sending, none is queued and a pool buffer is free; otherwise returns
     * false.
     */
    public final boolean requestLocation(int sendId, LocationInfo locReq) {
        if (locReq == null && (this.state == 3 || this.state == 4)) {
            if (!hasSigPending(8)) {
                HeaderBuffer pkt = allocSigPacket();
                if (pkt != null) {
                    byte[] bArr = pkt.buffer;
                    bArr[0] = 2;
                    bArr[1] = 8;
                    bArr[2] = (byte) (sendId & 255);
                    pkt.length = 3;
                    enqueueSig(pkt);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Called when transport is missing or a send fails, and once at the end of start.
     */
    public abstract void sendPending();

    // DataPlane.start initialization logic
    public boolean start(int sendId, CallParams params, int seqEnd, boolean reliable, int seqStart, UUID sessionUuid) {
        // A second start while running changes nothing and returns true. Otherwise the first
        // argument becomes protocolVersion, seqEnd the sequence limit and seqStart sessionId; both
        // sequence counters restart at 0 and rxSequence is re-seeded by the first received frame.
        if (this.started) {
            DebugLog.debug2(8, "DP[", this.channelId, "]: Already started");
            return true;
        }
        this.protocolVersion = sendId;
        this.txSequence = 0;
        this.rxSequence = 0;
        this.seqLimit = seqEnd;
        this.reliable = reliable;
        this.tickCount = 0;
        this.seqInitialized = false;
        this.peerInfo = params;
        this.sessionId = seqStart;
        this.sessionUuid = sessionUuid;
        this.started = true;
        // The jitter buffer slot for this channel is moved on before sending begins, and
        // sendPending is then given a chance to send.
        this.jitterBuffer.advance(this.channelId);
        sendPending();
        return this.started;
    }

    /**
     * Removes and returns the oldest queued signalling buffer, or null when the queue is empty;
     * the caller owns it and must return it with freeSigPacket.
     */
    public final HeaderBuffer pollSigPacket() {
        synchronized (this.sigQueue) {
            if (this.sigQueue.isEmpty()) {
                return null;
            }
            HeaderBuffer pkt = this.sigQueue.firstElement();
            this.sigQueue.removeElement(pkt);
            return pkt;
        }
    }

    /**
     * Returns a buffer to the pool; giving back a buffer already in the pool throws, which catches
     * a buffer being freed twice.
     */
    public final void freeSigPacket(HeaderBuffer pkt) {
        synchronized (this.sigPool) {
            if (this.sigPool.contains(pkt)) {
                throw new RuntimeException("Double Free SigPacket");
            }
            this.sigPool.addElement(pkt);
        }
    }

    public abstract void onFloorRequest(int sendId);

    public abstract void onFloorRelease(int sendId);

    public abstract void onFloorIdle(int sendId);

    public abstract void onDataFailure();

    public abstract void onJitterBufferSet(int packetTransform);

    public abstract void onFloorRevoke(int sendId);

    public abstract void onCancel(int sendId);

    public abstract void onBye(int sendId);

    public abstract Packet buildSigPacket(int sendId);

    public abstract void onAck(int sendId);

    public abstract void onEmergencyState(int packetTransform);

    public abstract void onFloorTaken(int sendId);

    public abstract Packet buildDataPacket(int sendId, int seq);

    public abstract void onTimeout();

    public abstract void onEmergencyStateChange(int userId, EmergencyState state);

    public abstract void onRxReport(int packetTransform, LocationInfo packetTransform2, VoiceQualityRxReport packetTransform3);

    public abstract void onTxReport(int packetTransform, LocationInfo packetTransform2, VoiceQualityTxReport packetTransform3);

    public abstract void onTxQuality(int packetTransform, VoiceQualityTxReport packetTransform2);

    /**
     * sendVoiceData calls this with a fresh Packet, the jitter buffer timestamp, the current
     * txSequence and the padded blob, and reads the Packet's pktNum and len afterwards.
     */
    public abstract void transmitVoiceBlob(Packet packetTransform, int packetTransform2, int packetTransform3, ByteBuf blob);

    public abstract void onLocationRx(int packetTransform, LocationInfo packetTransform2, VoiceQualityRxReport packetTransform3);

    public abstract Packet buildPacket(int sendId, int seq);

    public abstract void onPacketReceived(int packetTransform, Packet packetTransform2);

    public abstract void onDiscarded(int packetTransform);

    /**
     * Writes a voice quality receive report as one element: length 14 (type byte plus 13 body
     * bytes), type 40, then the fields in the order shown. A null report writes nothing.
     */
    public static void packRxReport(Packet out, VoiceQualityRxReport rpt) {
        if (rpt != null) {
            out.pack8(14);
            out.pack8(40);
            out.pack8(1);
            out.pack8(rpt.networkType);
            out.pack16(rpt.signalStrength);
            out.pack16(rpt.packetCount);
            out.pack16(rpt.dropCount);
            out.pack8(rpt.valid);
            out.pack16(rpt.avgDelay);
            out.pack16(rpt.maxDelay);
        }
    }

    /**
     * Writes a voice quality transmit report as one element: length 12 (type byte plus 11 body
     * bytes), type 39, then the fields, with the floor request duration as 32 bits. A null report
     * writes nothing.
     */
    public static void packTxReport(Packet out, VoiceQualityTxReport rpt) {
        if (rpt != null) {
            out.pack8(12);
            out.pack8(39);
            out.pack8(0);
            out.pack8(rpt.networkType);
            out.pack16(rpt.signalStrength);
            out.pack16(rpt.txVoicePacketCount);
            out.pack32(rpt.floorRequestDuration);
            out.pack8(rpt.floorRequestResendCount);
        }
    }

    /**
     * False from the moment a data path starts building a new socket until that socket reports
     * it is connected.
     */
    public boolean connected = false;
}
