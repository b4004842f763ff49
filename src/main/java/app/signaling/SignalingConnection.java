/*
 * Runs one signaling TCP link made of a two-member socket pair. connect() either reuses cached
 * addresses or starts an asynchronous host lookup, onAddressesResolved() then opens the pair, and
 * each state change is reported to the listener. sendSignaling() drops packets unless CONNECTED,
 * can append an HMAC signature IE, and queues the packet on whichever pair member is connected.
 * verify() walks a received packet's IEs to check an HMAC or DSA signature. The per-connection
 * signing sequence is kept in crypto.callMask[connectionId].
 */
package app.signaling;

import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.ByteChunk;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.TcpConnectionPair;

import app.queue.Controller;
import app.security.SignatureException;
import app.talnedor.bridge.ListenerRegistry;
import registration.ConnectionEventHandler;
import com.milalia.eptt.jcommon.VoicePrivacy;
import app.messagedb.TimerScheduler;
import net.ConnectionState;

public final class SignalingConnection {

    /**
     * Indexes this link's slot in crypto.callMask and is passed to the native signer and verifier;
     * it also tags every log line.
     */
    public final int connectionId;
    public ConnectionEventHandler listener;
    public final VoicePrivacy crypto;
    public final TimerScheduler clock;
    /**
     * Wall-clock millis of the last packet accepted by a connected pair member; stays 0 until the
     * first one.
     */
    public long lastTxTime;
    /**
     * A value of -1 marks that no burst is open. connect() and reset() set it back to -1, and
     * sendSignaling() stamps it only while it is negative.
     */
    public long pendingSince; // Time when first packet in current outgoing burst was sent
    public int port;
    public String hostname;
    /**
     * Cached resolved addresses. connect() clears them when the hostname changes or when it falls
     * back to a fresh lookup.
     */
    public ByteChunk[] addresses;
    public int ttl;
    public boolean signingEnabled;
    public boolean registered;
    /**
     * Absolute millis; isReady() clears registered on the first call after this time has passed.
     */
    public long registrationExpiry;
    public ConnectionState state;
    /**
     * Null while disconnected; onAddressesResolved() treats null as a lookup result that arrived
     * after a disconnect.
     */
    public TcpConnectionPair tcpSocket;
    public final NetworkPlatform addressFormatter;
    public final ListenerRegistry retryTimer;
    public final Controller config;

    public SignalingConnection(int connectionId, Controller config, NetworkPlatform addressFormatter, TimerScheduler clock, VoicePrivacy crypto) {
        // Installed as the listener of every new socket pair that connect() builds.
        this.retryTimer = new ListenerRegistry(27, this);
        this.listener = null;
        this.signingEnabled = false;
        this.lastTxTime = 0;
        this.ttl = 0;
        this.registered = false;
        this.registrationExpiry = 0;
        this.pendingSince = -1;
        this.state = ConnectionState.DISCONNECTED;
        this.tcpSocket = null;
        this.config = config;
        this.addressFormatter = addressFormatter;
        this.clock = clock;
        this.crypto = crypto;
        this.connectionId = connectionId;
    }

    /**
     * Byte 0 of the packet is its message type and byte 1 its sequence, and both are used only for
     * logging: types 1..63 are named from messageNames, others print as MID-n. Returns false
     * without sending unless the state is CONNECTED and a pair member is connected; member A is
     * preferred over B.
     */
    public final boolean sendSignaling(Packet p) {
        String mid;
        int packetType = p.data[0] & 255;
        int seqNum = p.data[1] & 255;
        if (packetType > 0 && packetType < 64) {
            mid = SignalingHandler.messageNames[packetType];
        } else {
            mid = "MID-" + packetType;
        }
        if (this.state != ConnectionState.CONNECTED) {
            DebugLog.debug9(4, "SC[", this.connectionId, "-" + describeAddress() + "]: DROP SIG ", mid, "(", packetType, ") len=", p.len, ", seq=", seqNum);
            return false;
        }
        if (this.signingEnabled) {
            DebugLog.debug3(8, "SC[", this.connectionId, "]: Sign packet ", p.pktNum);
            // Without this trim the old IE would be covered by the new MAC and a second IE would
            // be appended after it.
            if (p.signed) {
                DebugLog.debug2(8, "SC[", this.connectionId, "]: Re-signing");
                // drop the previous MAC IE: length, type, sequence and 24-byte MAC
                p.len -= 30;
            }
            // The MAC covers the first p.len bytes under the current callMask sequence. That same
            // sequence is written into the IE and then incremented, so the counter advances even
            // if the packet is not queued afterwards. A null MAC raises SignatureException and
            // nothing is sent.
            byte[] signatureData = this.crypto.nativeVoicePrivacy.signSignalingPacketHmac(this.connectionId, p.data, p.len, this.crypto.callMask[this.connectionId]);
            if (signatureData == null) {
                throw new SignatureException("MAC key invalid");
            }
            // Appends the signature IE: 29 is its length byte (1 type + 4 sequence + 24 MAC), and
            // 12 is the HMAC type that verify looks for.
            p.pack8(29);
            p.pack8(12);
            p.pack32(this.crypto.callMask[this.connectionId]++);
            p.packData(signatureData, 0, 24);
            p.signed = true;
        }
        DebugLog.debug9(4, "SC[", this.connectionId, "-" + describeAddress() + "]: TX SIG ", mid, "(", packetType, ") len=", p.len, ", seq=", seqNum);
        // Only the first send of a burst stamps the time; later sends leave it until it is set
        // back to -1.
        if (this.pendingSince < 0) {
            this.pendingSince = System.currentTimeMillis();
        }
        TcpConnectionPair tcpConnectionPair = this.tcpSocket;
        if (tcpConnectionPair != null) {
            boolean sent = false;
            if (tcpConnectionPair.connectionA.isConnected()) {
                this.tcpSocket.connectionA.queuePacket(p);
                sent = true;
            } else if (this.tcpSocket.connectionB.isConnected()) {
                this.tcpSocket.connectionB.queuePacket(p);
                sent = true;
            }
            // lastTxTime moves only when a pair member actually took the packet.
            if (sent) {
                this.lastTxTime = System.currentTimeMillis();
            }
            return sent;
        }
        // A null pair also reports that nothing was sent.
        return false;
    }

    /**
     * Returns registered, after lazily expiring it once the current time passes
     * registrationExpiry. With needConnection, the states DISCONNECTED, DNS_LOOKUP and CONNECTING
     * return false. Any other state passes the connection check, so a registered link can be ready
     * without being CONNECTED.
     */
    public final boolean isReady(boolean needConnection) {
        if (this.registered) {
            if (System.currentTimeMillis() > this.registrationExpiry) {
                DebugLog.debug3(2, "SC[", this.connectionId, "]: registration expired at ", this.registrationExpiry);
                this.registered = false;
            }
        }
        if (needConnection) {
            ConnectionState state = this.state;
            if (state == ConnectionState.DISCONNECTED || state == ConnectionState.DNS_LOOKUP || state == ConnectionState.CONNECTING) {
                DebugLog.debug5(2, "SC[", this.connectionId, "]: connection required=", needConnection, ", state=", this.state);
                return false;
            }
        }
        DebugLog.debug5(64, "SC[", this.connectionId, "]: isReady, connected=", this.state == ConnectionState.CONNECTED ? "Yes" : "No", ", registered=", this.registered ? "Yes" : "No");
        return this.registered;
    }

    /**
     * Scans IEs from the current read position p.loc; each IE is a length byte followed by a type
     * byte. The last signature IE found decides the result. A packet with no signature IE yields
     * false, and so does a zero length. A read past the end is caught, which stops the scan and
     * keeps the verdict reached so far. p.loc is restored after the scan so the caller can
     * continue parsing.
     */
    public final boolean verify(Packet p) {
        boolean verified = false;
        int pktLen = p.loc;
        while (true) {
            try {
                if (!p.room()) {
                    break;
                }
                int len = p.unpack8();
                if (len == 0) {
                    DebugLog.debug2(2, "SC[", this.connectionId, "]: Invalid IE length 0");
                    return false;
                }
                int type = p.unpack8();
                // Example: if the length byte sits at offset 40, typeLoc is 42 and headerLen is
                // 40.
                int typeLoc = p.loc;
                // everything before this IE is covered by the signature
                int headerLen = typeLoc - 2;
                switch (type) {
                    case 8:
                        // The 16-bit length counts the byte read next, so skipping length minus 1
                        // lands just after the IE. For example, a length of 10 reads 1 byte and
                        // skips 9.
                        int skip = p.unpack16() - 1;
                        int other = p.unpack8();
                        DebugLog.debug3(8, "SC[", this.connectionId, "]: Skip Big IE ", other);
                        p.loc += skip;
                        break;
                    case 12:
                        DebugLog.debug2(8, "SC[", this.connectionId, "]: Found HMAC Sig");
                        // The sequence and MAC are checked against the first headerLen bytes. This
                        // matches the length sendSignaling signed before it appended the IE.
                        int hmacSeq = p.unpack32();
                        byte[] hmacVal = p.unpackData(24);
                        verified = this.crypto.verifySignaling(this.connectionId, p, headerLen, hmacSeq, hmacVal);
                        break;
                    case 13:
                        DebugLog.debug2(8, "SC[", this.connectionId, "]: Found DSA Sig");
                        // After the type byte come 16 header bytes, then r and s of 48 bytes each.
                        // The signed message is the packet bytes before this IE followed by those
                        // 16 bytes; headerLen 40 gives a 56-byte buffer.
                        byte[] headerData = p.unpackData(16);
                        byte[] r = p.unpackData(48);
                        byte[] s = p.unpackData(48);
                        byte[] signedData = new byte[headerData.length + headerLen];
                        int i;
                        for (i = 0; i < headerLen; i++) {
                            signedData[i] = p.data[i];
                        }
                        for (; i < headerData.length + headerLen; i++) {
                            signedData[i] = headerData[i - headerLen];
                        }
                        verified = this.crypto.nativeVoicePrivacy.verifyDsaSignatureInternal(signedData, headerLen + headerData.length, r, s);
                        break;
                    default:
                        // The 8-bit length counts the type byte, so typeLoc + len - 1 is the first
                        // byte after the IE. For example, len 5 with typeLoc 42 resumes at 46.
                        p.loc = typeLoc + len - 1;
                        break;
                }
            } catch (IndexOutOfBoundsException ib3) {
                DebugLog.exception(ib3);
                break;
            }
        }
        p.loc = pktLen;
        if (!verified) {
            DebugLog.debug2(2, "SC[", this.connectionId, "-" + describeAddress() + "]: Signature failed");
        }
        return verified;
    }

    /**
     * Sets DISCONNECTED and closes and drops the pair. The listener is called only when
     * andNotifyUi is true, so it must be set in that case.
     */
    public final void disconnect(boolean andNotifyUi) {
        this.state = ConnectionState.DISCONNECTED;
        TcpConnectionPair tcpConnectionPair = this.tcpSocket;
        if (tcpConnectionPair != null) {
            tcpConnectionPair.close();
            this.tcpSocket = null;
        }
        if (andNotifyUi) {
            this.listener.onConnectionStateChanged(this.state);
        }
    }

    /**
     * Clears registration, signing and the burst mark, then disconnects without notifying, so the
     * next connection starts unsigned and unregistered.
     */
    public final void reset() {
        this.registered = false;
        this.signingEnabled = false;
        this.pendingSince = -1;
        disconnect(false);
    }

    /**
     * Prefers connection A's remote address, falls back to B's when B is connected, and otherwise
     * returns "(unknown)".
     */
    public final String describeAddress() {
        ByteChunk address = null;
        TcpConnectionPair tcpConnectionPair = this.tcpSocket;
        if (tcpConnectionPair != null) {
            if (tcpConnectionPair.connectionA.isConnected() && (address = this.tcpSocket.connectionA.getRemoteAddress()) != null) {
                return this.addressFormatter.addressToString(address);
            }
            if (this.tcpSocket.connectionB.isConnected()) {
                address = this.tcpSocket.connectionB.getRemoteAddress();
            }
        }
        if (address != null) {
            return this.addressFormatter.addressToString(address);
        }
        return "(unknown)";
    }

    /**
     * A null pair means the link was dropped while the lookup ran, so the result is ignored. With
     * at least one address, the addresses are cached, the state becomes CONNECTING, and this is
     * reported once the pair's connect starts. An empty list or a failed connect ends in
     * DISCONNECTED with the pair closed, and that is reported too.
     */
    public final void onAddressesResolved(String originalHost, ByteChunk[] addresses2) {
        if (this.tcpSocket == null) {
            DebugLog.debug2(8, "SC[", this.connectionId, "]: Address result after disconnect. Ignore.");
            return;
        }
        if (addresses2.length > 0) {
            this.addresses = addresses2;
            DebugLog.debug4(64, "SC[", this.connectionId, "]: Got address for host ", DebugLog.beSensitive(originalHost), ". Connect.");
            this.state = ConnectionState.CONNECTING;
            if (this.tcpSocket.connect(this.addresses, this.port)) {
                this.listener.onConnectionStateChanged(this.state);
                return;
            }
        } else {
            DebugLog.debug4(32, "SC[", this.connectionId, "]: Failed to get address for host ", originalHost, ". Disconnect.");
        }
        this.state = ConnectionState.DISCONNECTED;
        if (this.tcpSocket != null) {
            this.tcpSocket.close();
            this.tcpSocket = null;
        }
        this.listener.onConnectionStateChanged(this.state);
    }

    /**
     * Builds a new socket pair every time, closing any old one, and returns whether a connect or a
     * lookup was started. With tryReconnect and cached addresses for the same host, it connects
     * without DNS. If that direct connect fails, it clears the cache and falls through to a fresh
     * lookup. A change of host clears the cache first.
     */
    public final boolean connect(int port2, boolean tryReconnect, String host) {
        if (this.hostname != null && !this.hostname.equals(host)) {
            DebugLog.debug2(8, "SC[", this.connectionId, "]: Hostname changed. Clear DNS.");
            this.addresses = null;
        }
        this.hostname = host;
        this.port = port2;
        this.state = ConnectionState.DISCONNECTED;
        this.pendingSince = -1;
        if (this.tcpSocket != null) {
            DebugLog.debug2(1, "SC[", this.connectionId, "]: Old TCP socket still around. Cleaning up");
            this.tcpSocket.close();
        }
        NetworkPlatform networkPlatform = this.addressFormatter;
        this.tcpSocket = new TcpConnectionPair(networkPlatform);
        this.tcpSocket.listener = this.retryTimer;
        // Only values 1..255 are applied; 0 or an out-of-range value keeps the pair's default
        // flags.
        if (this.ttl > 0 && this.ttl < 256) {
            this.tcpSocket.connectionA.flags = this.ttl;
            this.tcpSocket.connectionB.flags = this.ttl;
        }
        if (tryReconnect && this.hostname != null && this.addresses != null) {
            DebugLog.debug2(8, "SC[", this.connectionId, "]: Try connect without DNS lookup");
            this.state = ConnectionState.CONNECTING;
            if (this.tcpSocket.connect(this.addresses, port2)) {
                this.listener.onConnectionStateChanged(this.state);
                return true;
            }
        }
        this.addresses = null;
        this.state = ConnectionState.DNS_LOOKUP;
        DebugLog.debug3(64, "SC[", this.connectionId, "]: Resolve hostname ", DebugLog.beSensitive(host));
        // If the asynchronous lookup cannot be started, the new pair is closed and dropped,
        // DISCONNECTED is reported, and the method returns false.
        if (!this.listener.owner.network.resolveHostAsync(this.tcpSocket, host)) {
            this.state = ConnectionState.DISCONNECTED;
            this.tcpSocket.close();
            this.tcpSocket = null;
            this.listener.onConnectionStateChanged(this.state);
            return false;
        }
        this.listener.onConnectionStateChanged(this.state);
        return true;
    }
}
