package pttserver;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The stand-in server's calls. A client's InviteEx (signaling) is answered with a Trying whose Data Desc names the UDP
 * data plane on this machine (address, port, media type 2 with the call's key, encrypted for the client, and nonce);
 * the called account, or each other member of the group, is invited with an InviteEx of its own. The data plane
 * (Framing Type 2, as protocol 14 of the RegisterAck selects) is relayed between the parties: setup (Ok, Ringing, Bye,
 * Cancel and their acks), the floor (a request is granted while the floor is free and denied while another party holds
 * it, the others are told who took it, a release makes it idle for all), voice (relayed as it came, encrypted with the
 * call's key, signed again for each receiver) and emergency states (acknowledged and passed on). Each packet a client
 * sends starts with the id (a byte) its Trying or InviteEx gave it, which names its leg; the packets to a client have
 * none, as the client's parser reads them.
 *
 * An account with no client signed in is a party the server plays itself: it answers at once, hears the voice sent to
 * it (decrypted and decoded with the clients' codec, kept per account, see heard()) and can start a call to a client
 * whose voice is read from an audio file (call()). What clients send is logged as the server's events.
 */
public final class CallRelay implements Closeable {
    /** Data plane message types (the IE types of a packet's signaling part). */
    static final int NOTIFY = 1, FLOOR_DENY = 2, HELLO = 3, TRYING_ACK = 6, ACK = 7, HELLO_ACK = 10, FLOOR_TAKEN_PING = 12,
            FLOOR_REQUEST = 13, FLOOR_GRANT = 14, FLOOR_RELEASE = 16, FLOOR_IDLE = 17, CANCEL = 22, CANCEL_ACK = 23,
            BYE = 24, BYE_ACK = 25, OK = 26, RINGING = 28, RINGING_ACK = 29, EMERGENCY_STATE = 37,
            EMERGENCY_STATE_ACK = 38, EMERGENCY_STATE_V13 = 43, FLOOR_TAKEN_V13 = 44;
    /** Framing Type 2 flags: signed, an encrypted section, an encrypted voice blob. */
    private static final int SIGNED = 32, ENCRYPTED_SECTION = 64, VOICE = 128;
    /** Voice blobs: 60 ms of 16 kHz samples each, as the clients' recorder hands them to the codec. */
    private static final int BLOB_SAMPLES = 960, BLOB_MILLIS = 60;
    /** The codec quality of the voice the server speaks: wideband at the clients' default rate, so a blob stays short. */
    private static final int VOICE_QUALITY = 2;
    /** How long a client may stay silent before its leg is taken as lost. */
    private static final long LOST_MILLIS = 20000;

    public final int port;
    private final PttServer server;
    private final DatagramSocket socket;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Leg> legs = new ConcurrentHashMap<>();
    /** What each account the server plays heard: 16-bit little-endian PCM at 16 kHz. */
    private final Map<Integer, ByteArrayOutputStream> heard = new ConcurrentHashMap<>();
    /** Tells the parties of each call every few seconds who is in it (Notify), which also keeps their calls up. */
    private final ScheduledExecutorService notifier = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "call-relay-notify");
        thread.setDaemon(true);
        return thread;
    });
    private int nextFace = 1, nextCall = 1, signalingSequence;

    /** One call: a private call (two parties) or a group call, its key and nonce, the floor and its talk burst. */
    private final class Call {
        final int id = nextCall++;
        final Accounts.Group group;
        final byte[] key = new byte[32], nonce = new byte[9];
        final List<Leg> legs = new CopyOnWriteArrayList<>();
        Leg talker;
        int globalStart;
        boolean emergency;

        Call(Accounts.Group group) {
            this.group = group;
            random.nextBytes(key);
            random.nextBytes(nonce);
        }

        String name() {
            return group != null ? "group " + group.id + " call " + id : "call " + id;
        }
    }

    /** One party of a call: a signed-in client, or an account the server plays. */
    private final class Leg {
        final Call call;
        final Accounts.User user;
        final int face;
        final ServerCrypto.Session session;
        final int startSequence = random.nextInt(1 << 24);
        int sendSequence = startSequence, lastReceived = startSequence - 1, sendId, voiceSequence;
        /** When the client was last heard from on the data plane. */
        long lastHeard = System.currentTimeMillis();
        SocketAddress address;
        boolean answered, toldOk, emergency;
        com.milalia.eptt.opus.Opus decoder;

        Leg(Call call, Accounts.User user, ServerCrypto.Session session) {
            this.call = call;
            this.user = user;
            this.session = session;
            synchronized (CallRelay.this) {
                face = nextFace;
                nextFace = nextFace % 255 + 1;
            }
            legs.put(face, this);
            call.legs.add(this);
        }

        boolean client() {
            return session != null;
        }

        int nextSendId() {
            return sendId = (sendId + 1) & 0xFF;
        }
    }

    public CallRelay(PttServer server) throws IOException {
        this.server = server;
        socket = new DatagramSocket(new InetSocketAddress(server.host, 0));
        port = socket.getLocalPort();
        Thread reader = new Thread(this::receive, "call-relay");
        reader.setDaemon(true);
        reader.start();
        notifier.scheduleAtFixedRate(this::notifyParties, 3, 3, TimeUnit.SECONDS);
        signaling().handlers.put(51, this::invite);
        signaling().handlers.put(61, this::refused);
    }

    /**
     * Notify to each client in a call: send id, emergency, then a state (4 bits, low first) per participant, in the
     * order the client lists them (the group's members; the caller, then the called): 2 joined, 1 invited, 0 not in
     * the call. A client not heard from for LOST_MILLIS (it answers each Notify) has left its call.
     */
    private synchronized void notifyParties() {
        for (Leg leg : legs.values()) {
            Call call = leg.call;
            if (leg.client() && System.currentTimeMillis() - leg.lastHeard > LOST_MILLIS) {
                if (legs.remove(leg.face) != null) {
                    server.log("user " + leg.user.id + " lost from " + call.name());
                    leave(leg, 0);
                }
                continue;
            }
            List<Integer> order = new ArrayList<>();
            for (Leg party : call.group != null ? List.<Leg>of() : call.legs) {
                order.add(party.user.id);
            }
            if (call.group != null) {
                order.addAll(call.group.members);
            }
            int[] body = new int[2 + (order.size() + 1) / 2];
            body[0] = leg.nextSendId();
            body[1] = call.emergency ? 1 : 0;
            for (int i = 0; i < order.size(); i++) {
                int state = 0;
                for (Leg party : call.legs) {
                    if (party.user.id == order.get(i)) {
                        state = party.answered || party.toldOk ? 2 : 1;
                    }
                }
                body[2 + i / 2] |= state << (4 * (i % 2));
            }
            send(leg, NOTIFY, body);
        }
    }

    /** A client's InviteEx: type, sequence, uid (16 bits), then GroupCall (54) or the called uid (71), Emergency (61). */
    synchronized void invite(Accounts.User caller, byte[] message) {
        int sequence = message[1] & 0xFF, groupId = -1, calledId = -1;
        boolean emergency = false;
        for (int at = 4; at + 1 < message.length && message[at] != 0; at += (message[at] & 0xFF) + 1) {
            int ie = message[at + 1] & 0xFF;
            if (ie == 54) {
                groupId = ByteBuffer.wrap(message, at + 2, 4).getInt();
            } else if (ie == 71) {
                calledId = ByteBuffer.wrap(message, at + 2, 4).getInt();
            } else if (ie == 61) {
                emergency = true;
            }
        }
        Accounts.Group group = groupId >= 0 ? server.accounts.group(groupId) : null;
        Accounts.User called = server.accounts.byId(calledId);
        if (group == null && called == null) {
            server.log("invite from user " + caller.id + " to unknown " + (groupId >= 0 ? "group " + groupId : "user " + calledId));
            return;
        }
        Call call = new Call(group);
        call.emergency = emergency;
        Leg from = new Leg(call, caller, clientSession(caller.id));
        from.emergency = emergency;
        // a client of one call at a time (no channels) leaves the call it is in; its Trying names that call as overridden
        int overridden = -1;
        for (Leg old : legs.values()) {
            if (old.user == caller && old.call != call && !caller.channels && legs.remove(old.face) != null) {
                overridden = old.call.id;
                server.log("user " + caller.id + " left " + old.call.name() + " (override)");
                leave(old, 17);
            }
        }
        List<Integer> others = new ArrayList<>(group != null ? group.members : List.of(called.id));
        others.remove((Integer) caller.id);
        server.log((emergency ? "emergency " : "") + "invite from user " + caller.id + " to "
                + (group != null ? "group " + group.id : "user " + called.id) + ": " + call.name());
        signaling().send(caller.id, trying(from, sequence, overridden));
        for (int id : others) {
            inviteParty(call, server.accounts.byId(id), caller.id);
        }
    }

    /** A client refused an InviteEx (busy, do not disturb, ...): type, sequence, uid (16 bits), call id, reason. */
    synchronized void refused(Accounts.User user, byte[] message) {
        int callId = ByteBuffer.wrap(message, 4, 4).getInt();
        for (Leg leg : legs.values()) {
            if (leg.user == user && leg.call.id == callId && legs.remove(leg.face) != null) {
                server.log("user " + user.id + " refused " + leg.call.name() + " (reason " + message[8] + ")");
                leave(leg, message[8]);
            }
        }
    }

    /**
     * Starts a call from an account the server plays to a signed-in client (a user id) or to a group's signed-in
     * members (a group id): once a client answers, the caller takes the floor and speaks the audio file (16-bit mono
     * PCM or WAV), then releases the floor and ends the call. False when no client is signed in to hear it.
     */
    public boolean call(int fromUserId, int toId, Path voice) {
        short[] samples = shadows.ShadowVoiceRecord.load(voice.toString(), 16000);
        Call call;
        synchronized (this) {
            Accounts.Group group = server.accounts.group(toId);
            call = new Call(group);
            new Leg(call, server.accounts.byId(fromUserId), null).answered = true;
            for (int id : group != null ? group.members : List.of(toId)) {
                Accounts.User user = server.accounts.byId(id);
                if (user != null && id != fromUserId && clientSession(id) != null) {
                    inviteParty(call, user, fromUserId);
                }
            }
        }
        if (call.legs.size() < 2) {
            server.log("call from user " + fromUserId + " to " + toId + ": no client signed in");
            return false;
        }
        server.log("call from user " + fromUserId + " to " + (call.group != null ? "group " : "user ") + toId + ": "
                + call.name() + ", " + samples.length * 1000L / 16000 + " ms of voice");
        Thread speaker = new Thread(() -> speak(call, call.legs.get(0), samples), "call-relay-voice");
        speaker.setDaemon(true);
        speaker.start();
        return true;
    }

    /** What the account the server plays heard in its calls, as 16-bit little-endian PCM at 16 kHz. */
    public byte[] heard(int userId) {
        ByteArrayOutputStream pcm = heard.get(userId);
        return pcm == null ? new byte[0] : pcm.toByteArray();
    }

    /** Invites a party: a signed-in client gets an InviteEx, an account the server plays answers at once. */
    private void inviteParty(Call call, Accounts.User user, int originator) {
        ServerCrypto.Session session = clientSession(user.id);
        Leg leg = new Leg(call, user, session);
        if (!leg.client()) {
            leg.answered = true;
            return;
        }
        ByteBuffer invite = ByteBuffer.allocate(200).put((byte) 51).put((byte) (signalingSequence++)).putShort((short) leg.face);
        if (call.group != null) {
            invite.put((byte) 7).put((byte) 54).putInt(call.group.id).put((byte) 1).put((byte) 0);
        } else {
            // AdhocCallV13: the parties' uids, encrypted as idle messages are, under a fresh sequence number; then the
            // Adhoc List Token (expiry, nonce, MAC) that lets the client look the parties up
            byte[] uids = ByteBuffer.allocate(9).put((byte) 2).putInt(originator).putInt(user.id).array();
            int seed = random.nextInt(), expires = (int) (System.currentTimeMillis() / 1000) + 3600, nonce = random.nextInt();
            byte[] token;
            try {
                token = session.signTransaction(ByteBuffer.allocate(16).putInt(originator).putInt(user.id).putInt(expires).putInt(nonce).array());
                uids = session.encryptIdle(uids, 0, uids.length, seed);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            invite.put((byte) 1).put((byte) 8).putShort((short) (5 + uids.length)).put((byte) 78).putInt(seed).put(uids);
            invite.put((byte) 33).put((byte) 81).putInt(expires).putInt(nonce).put(token, 0, 24);
            invite.put((byte) 2).put((byte) 38).put((byte) 0);
        }
        if (call.emergency) {
            invite.put((byte) 1).put((byte) 61);
        }
        invite.put((byte) 5).put((byte) 74).putInt(originator);
        signaling().send(user.id, setupIes(leg, invite));
    }

    /** Trying: type 4, the invite's sequence, the leg's id, Override Call (82) when it replaces one, then the setup IEs. */
    private byte[] trying(Leg leg, int sequence, int overridden) {
        ByteBuffer trying = ByteBuffer.allocate(200).put((byte) 4).put((byte) sequence).putShort((short) leg.face);
        if (leg.call.emergency) {
            trying.put((byte) 1).put((byte) 61);
        }
        if (overridden > 0) {
            trying.put((byte) 5).put((byte) 82).putInt(overridden);
        }
        return setupIes(leg, trying);
    }

    /**
     * Call timers (33), Data Desc (34: IPv4, address, port, media type 2, nonce, key), the DP start sequence (79) and
     * the call id (77).
     */
    private byte[] setupIes(Leg leg, ByteBuffer message) {
        message.put((byte) 16).put((byte) 33).putShort((short) 500).putShort((short) 300).putInt(10000).putShort((short) 1000)
                .putShort((short) 500).put((byte) 2).put((byte) 4).put((byte) 2);
        try {
            message.put((byte) 62).put((byte) 34).put((byte) 0).put(Arrays.copyOf(server.host.getAddress(), 16)).putShort((short) port)
                    .put((byte) 2).put(leg.call.nonce).put(leg.session.encryptCallKey(leg.call.key));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        message.put((byte) 5).put((byte) 79).putInt(leg.startSequence).put((byte) 5).put((byte) 77).putInt(leg.call.id);
        return Arrays.copyOf(message.array(), message.position());
    }

    private void receive() {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                received(Arrays.copyOf(packet.getData(), packet.getLength()), packet.getSocketAddress());
            } catch (IOException e) {
                // a closed socket ends the loop; a client gone away (its port unreachable) costs only this packet
            } catch (GeneralSecurityException | RuntimeException e) {
                server.log("data plane packet dropped: " + e);
            }
        }
    }

    /**
     * A client's packet: its leg's id (a byte), the MAC counter (32 bits), flags, pad info (voice pad count, section
     * pad), voice length, then the voice (its sequence, the encrypted blob and pad), the cipher counter (16 bits) of an
     * encrypted section, the section's IEs and the MAC (24 bytes) of all before it.
     */
    private synchronized void received(byte[] packet, SocketAddress from) throws GeneralSecurityException {
        int end = packet.length - 24;
        Leg leg = end >= 8 ? legs.get(packet[0] & 0xFF) : null;
        if (leg == null || !leg.client() || (packet[5] & SIGNED) == 0) {
            return;
        }
        int counter = ByteBuffer.wrap(packet, 1, 4).getInt();
        if (counter - leg.lastReceived <= 0 || !leg.session.verifySod(packet, end, counter, Arrays.copyOfRange(packet, end, packet.length))) {
            server.log("bad data plane signature from user " + leg.user.id);
            return;
        }
        leg.lastReceived = counter;
        leg.lastHeard = System.currentTimeMillis();
        leg.address = from;
        int flags = packet[5] & 0xFF, voicePad = (packet[6] & 0xFF) >> 4, sectionPad = packet[6] & 0x0F, voiceLength = packet[7] & 0xFF;
        int at = 8;
        if (voiceLength > 0) {
            voice(leg, packet[8] & 0xFF, voicePad, Arrays.copyOfRange(packet, 9, 9 + voiceLength + voicePad));
            at = 9 + voiceLength + voicePad;
        }
        byte[] section;
        if ((flags & ENCRYPTED_SECTION) != 0) {
            int cipherCounter = ((packet[at] & 0xFF) << 8) | (packet[at + 1] & 0xFF);
            section = ServerCrypto.callDataCipher(leg.call.key, leg.call.nonce, 255, cipherCounter, packet, at + 2, end - at - 2);
            section = Arrays.copyOf(section, section.length - sectionPad);
        } else {
            section = Arrays.copyOfRange(packet, at, end);
        }
        for (int ie = 0; ie + 1 < section.length && section[ie] != 0; ie += (section[ie] & 0xFF) + 1) {
            message(leg, section[ie + 1] & 0xFF, Arrays.copyOfRange(section, ie + 2, Math.min(section.length, ie + 1 + (section[ie] & 0xFF))));
        }
    }

    /** A data plane message from a client's leg, its body after the type. */
    private void message(Leg leg, int type, byte[] body) {
        Call call = leg.call;
        int sendId = body.length > 0 ? body[0] & 0xFF : 0;
        switch (type) {
            case TRYING_ACK:
                if (call.legs.indexOf(leg) == 0) {
                    okWhenAnswered(call);
                }
                break;
            case OK:
            case RINGING:
                send(leg, type == OK ? ACK : RINGING_ACK, sendId);
                if (type == OK && !leg.answered) {
                    leg.answered = true;
                    server.log("user " + leg.user.id + " answered " + call.name());
                    okWhenAnswered(call);
                }
                break;
            case FLOOR_REQUEST:
                floorRequest(leg, sendId);
                break;
            case FLOOR_RELEASE:
                if (call.talker == leg) {
                    floorIdle(call, leg, sendId);
                } else {
                    send(leg, FLOOR_IDLE, sendId);
                }
                break;
            case EMERGENCY_STATE:
                send(leg, EMERGENCY_STATE_ACK, sendId);
                boolean emergency = body.length > 1 && body[1] == 1;
                if (emergency != leg.emergency) {
                    leg.emergency = emergency;
                    server.log("emergency state " + (emergency ? "EMERGENCY" : "NO_EMERGENCY") + " from user " + leg.user.id
                            + " in " + call.name());
                    for (Leg other : call.legs) {
                        if (other != leg) {
                            send(other, EMERGENCY_STATE_V13, other.nextSendId(), emergency ? 1 : 0);
                        }
                    }
                }
                break;
            case BYE:
            case CANCEL:
                send(leg, type == BYE ? BYE_ACK : CANCEL_ACK, sendId);
                if (legs.remove(leg.face) != null) {
                    server.log((type == BYE ? "bye" : "cancel") + " from user " + leg.user.id + " in " + call.name());
                    leave(leg, body.length > 1 ? body[1] & 0xFF : 0);
                }
                break;
            case HELLO:
                send(leg, HELLO_ACK);
                break;
            case FLOOR_TAKEN_PING:
                if (call.talker != null && call.talker != leg) {
                    floorTaken(leg, call.talker);
                }
                break;
            default:
                // acks and reports need no answer
        }
    }

    /** The caller's Ok once it has acknowledged its Trying and a party has answered (a group call: at once). */
    private void okWhenAnswered(Call call) {
        Leg caller = call.legs.get(0);
        if (caller.client() && caller.address != null && !caller.toldOk) {
            for (Leg leg : call.legs) {
                if (leg != caller && (leg.answered || call.group != null)) {
                    caller.toldOk = true;
                    server.log("user " + caller.user.id + " connected in " + call.name());
                    send(caller, OK, caller.nextSendId());
                    return;
                }
            }
        }
    }

    private void floorRequest(Leg leg, int sendId) {
        Call call = leg.call;
        if (call.talker != null && call.talker != leg) {
            server.log("floor denied to user " + leg.user.id + " in " + call.name() + ": user " + call.talker.user.id + " holds it");
            send(leg, FLOOR_DENY, sendId);
            return;
        }
        if (call.talker == null) {
            call.talker = leg;
            call.globalStart = random.nextInt(1 << 16);
            server.log("floor granted to user " + leg.user.id + " in " + call.name());
            for (Leg other : call.legs) {
                if (other != leg) {
                    floorTaken(other, leg);
                }
            }
        }
        send(leg, FLOOR_GRANT, sendId, call.globalStart >> 8, call.globalStart);
    }

    /** FloorTakenV13: send id, priority (16 bits), the talker's uid, the global sequence start, local, name. */
    private void floorTaken(Leg to, Leg talker) {
        byte[] name = talker.user.name.getBytes(StandardCharsets.ISO_8859_1);
        ByteBuffer taken = ByteBuffer.allocate(13 + name.length).put((byte) (12 + name.length)).put((byte) FLOOR_TAKEN_V13)
                .put((byte) to.nextSendId()).putShort((short) 0).putInt(talker.user.id).putShort((short) to.call.globalStart)
                .put((byte) 0).put((byte) name.length).put(name);
        sendPacket(to, 0, -1, 0, new byte[0], taken.array());
    }

    /** The talker released the floor: every party hears it is idle; what an account the server plays heard is logged. */
    private void floorIdle(Call call, Leg talker, int sendId) {
        call.talker = null;
        server.log("floor released by user " + talker.user.id + " in " + call.name());
        for (Leg leg : call.legs) {
            send(leg, FLOOR_IDLE, leg == talker ? sendId : leg.nextSendId());
            if (!leg.client() && leg != talker) {
                server.log("user " + leg.user.id + " heard " + heard(leg.user.id).length / 32 + " ms of voice from user "
                        + talker.user.id);
            }
        }
    }

    /** A party left: a private call, or a call with no client left, ends; the others get a Bye (a Cancel before they are in). */
    private void leave(Leg leg, int reason) {
        Call call = leg.call;
        if (call.talker == leg) {
            floorIdle(call, leg, 0);
        }
        call.legs.remove(leg);
        boolean clients = false;
        for (Leg other : call.legs) {
            clients |= other.client();
        }
        if (call.group == null || !clients) {
            for (Leg other : call.legs) {
                if (legs.remove(other.face) != null) {
                    if (other.answered || other.toldOk) {
                        send(other, BYE, other.nextSendId(), reason << 1);
                    } else {
                        send(other, CANCEL, other.nextSendId(), reason);
                    }
                }
            }
            server.log(call.name() + " ended");
        }
    }

    /** Voice from the talker: relayed to each client as it came, heard by each account the server plays. */
    private void voice(Leg from, int sequence, int pad, byte[] blob) throws GeneralSecurityException {
        Call call = from.call;
        if (call.talker != from) {
            return;
        }
        for (Leg leg : call.legs) {
            if (leg == from) {
                continue;
            }
            if (leg.client()) {
                sendPacket(leg, VOICE, sequence, pad, blob, new byte[0]);
            } else {
                byte[] plain = ServerCrypto.voiceCipher(call.key, call.nonce, call.globalStart, sequence, blob, 0, blob.length);
                if (leg.decoder == null) {
                    leg.decoder = new com.milalia.eptt.opus.Opus();
                }
                short[] pcm = leg.decoder.decode(Arrays.copyOf(plain, plain.length - pad));
                ByteArrayOutputStream out = heard.computeIfAbsent(leg.user.id, id -> new ByteArrayOutputStream());
                for (short sample : pcm == null ? new short[0] : pcm) {
                    out.write(sample);
                    out.write(sample >> 8);
                }
            }
        }
    }

    /** The voice of a call the server started: the caller takes the floor, speaks the samples, releases, hangs up. */
    private void speak(Call call, Leg caller, short[] samples) {
        try {
            for (int i = 0; i < 100 && !answered(call); i++) {
                Thread.sleep(100);
            }
            com.milalia.eptt.opus.Opus encoder = new com.milalia.eptt.opus.Opus();
            encoder.setQuality(VOICE_QUALITY);
            encoder.initEncoder();
            synchronized (this) {
                floorRequest(caller, caller.nextSendId());
            }
            Thread.sleep(200);
            long start = System.currentTimeMillis();
            for (int at = 0, blobs = 0; at < samples.length; at += BLOB_SAMPLES, blobs++) {
                byte[] blob = encoder.encode(3, Arrays.copyOfRange(samples, at, at + BLOB_SAMPLES));
                int pad = (16 - blob.length % 16) % 16;
                synchronized (this) {
                    byte[] voice = ServerCrypto.voiceCipher(call.key, call.nonce, call.globalStart, caller.voiceSequence,
                            Arrays.copyOf(blob, blob.length + pad), 0, blob.length + pad);
                    for (Leg leg : call.legs) {
                        if (leg != caller) {
                            sendPacket(leg, VOICE, caller.voiceSequence, pad, voice, new byte[0]);
                        }
                    }
                    caller.voiceSequence = (caller.voiceSequence + 1) & 0xFF;
                }
                long due = start + (blobs + 1L) * BLOB_MILLIS - System.currentTimeMillis();
                if (due > 0) {
                    Thread.sleep(due);
                }
            }
            Thread.sleep(200);
            synchronized (this) {
                if (call.talker == caller) {
                    floorIdle(call, caller, 0);
                }
                if (legs.remove(caller.face) != null) {
                    server.log("bye from user " + caller.user.id + " in " + call.name());
                    leave(caller, 0);
                }
            }
        } catch (InterruptedException | GeneralSecurityException e) {
            server.log(call.name() + ": voice stopped: " + e);
        }
    }

    private synchronized boolean answered(Call call) {
        for (Leg leg : call.legs) {
            if (leg.client() && leg.answered) {
                return true;
            }
        }
        return false;
    }

    /** Sends a packet of one message (type, then its body bytes) to a client's leg. */
    private void send(Leg to, int type, int... body) {
        byte[] ie = new byte[2 + body.length];
        ie[0] = (byte) (1 + body.length);
        ie[1] = (byte) type;
        for (int i = 0; i < body.length; i++) {
            ie[2 + i] = (byte) body[i];
        }
        sendPacket(to, 0, -1, 0, new byte[0], ie);
    }

    /**
     * Sends a packet to a client's leg: the MAC counter, flags (signed; voice), pad info, voice length, the voice
     * (sequence, blob and pad; a sequence of -1 for none), the IEs and the MAC.
     */
    private void sendPacket(Leg to, int flags, int sequence, int pad, byte[] voice, byte[] ies) {
        if (!to.client() || to.address == null) {
            return;
        }
        ByteBuffer packet = ByteBuffer.allocate(8 + voice.length + ies.length + 24).putInt(to.sendSequence)
                .put((byte) (SIGNED | flags)).put((byte) (pad << 4)).put((byte) (voice.length - pad));
        if (sequence >= 0) {
            packet.put((byte) sequence);
        }
        packet.put(voice).put(ies);
        int length = packet.position();
        try {
            packet.put(to.session.signSod(packet.array(), length, to.sendSequence));
            to.sendSequence++;
            socket.send(new DatagramPacket(packet.array(), packet.position(), to.address));
        } catch (IOException | GeneralSecurityException e) {
            server.log("data plane send to user " + to.user.id + " failed: " + e);
        }
    }

    /** A command typed to the server: call FROM TO FILE (see call()). */
    public void command(String line) {
        String[] word = line.trim().split("\\s+");
        if (word.length == 4 && word[0].equals("call")) {
            call(Integer.parseInt(word[1]), Integer.parseInt(word[2]), Path.of(word[3]));
        } else if (!line.isBlank()) {
            System.out.println("server: commands: call FROM_USER TO_USER|TO_GROUP VOICE_FILE");
        }
    }

    /** The session of the user's signed-in client; null when no client of the user is registered. */
    private ServerCrypto.Session clientSession(int userId) {
        return signaling().registered(userId) ? signaling().session(userId) : null;
    }

    private SignalingServer signaling() {
        return server.part(SignalingServer.class);
    }

    @Override
    public void close() {
        notifier.shutdownNow();
        socket.close();
    }
}
