package pttserver;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * The stand-in server's signaling over TCP: frames of 0xFE 0xFE, a 16-bit length and the message, as the client's
 * SignalingConnection sends and reads them. It registers a provisioned user as the client's registration processor
 * expects: an unsigned Register is answered with an Authenticate (a 48-byte challenge), the Register that answers it
 * (carrying the device's challenge) with a KeyAgreement (the server's signature over both challenges, its ephemeral
 * key, key confirmation and salt, the idle nonce), and a Register signed with the agreed keys with a signed RegisterAck
 * (lifetime, re-register time, protocol version). A deregister (register flag 0) ends the registration; idle updates
 * are answered with an IdleUpdateAck. Once keys are agreed everything it sends is signed. It keeps the connection of
 * each registered user, and send() reaches a user through it.
 */
public final class SignalingServer implements Closeable {
    /** The lifetime (minutes) and the re-register time (seconds) a RegisterAck grants. */
    public volatile int lifetimeMinutes = 10;
    public volatile int reRegisterSeconds = 60;
    public final int port;
    private final PttServer server;
    private final ServerSocket listener;
    private final SecureRandom random = new SecureRandom();
    /** The FeatureSupported IEs a registration's ack adds: messaging, location. */
    private static final byte[] FEATURES = {2, 21, 0, 2, 21, 1};
    /** The connection of each registered user, by user id. */
    private final Map<Integer, Connection> registered = new ConcurrentHashMap<>();
    /** The session keys agreed with each user's device, by user id. */
    private final Map<Integer, ServerCrypto.Session> sessions = new ConcurrentHashMap<>();
    /** Other parts' handlers of client messages, by message type; each gets the sender and the verified message. */
    public final Map<Integer, Handler> handlers = new ConcurrentHashMap<>();
    /** Told of each user whose presence may have changed: registered, deregistered, dropped, new service states. */
    public final List<Consumer<Accounts.User>> presenceListeners = new CopyOnWriteArrayList<>();
    private final AtomicInteger pushSequence = new AtomicInteger();

    /** A part's handler of one client message type. */
    public interface Handler {
        void handle(Accounts.User user, byte[] message);
    }

    public SignalingServer(PttServer server, int port) throws IOException {
        this.server = server;
        listener = new ServerSocket(port, 50, server.host);
        this.port = listener.getLocalPort();
        server.signalingPort = this.port;
        Thread accept = new Thread(this::accept, "signaling-accept");
        accept.setDaemon(true);
        accept.start();
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Connection connection = new Connection(listener.accept());
                Thread reader = new Thread(connection, "signaling-" + connection.socket.getPort());
                reader.setDaemon(true);
                reader.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** Sends a message (type, sequence, fields, IEs) to a registered user, signed once keys are agreed: false if not registered. */
    public boolean send(int userId, byte[] message) {
        Connection connection = registered.get(userId);
        return connection != null && connection.send(message);
    }

    /** Sends the IEs to a registered user in a server idle update (message 49): false if not registered. */
    public boolean push(int userId, byte[] ies) {
        return send(userId, concat(new byte[] {49, (byte) pushSequence.getAndIncrement()}, ies));
    }

    public boolean registered(int userId) {
        return registered.containsKey(userId);
    }

    /** The session keys agreed with the user's device; null before a key agreement. */
    public ServerCrypto.Session session(int userId) {
        return sessions.get(userId);
    }

    @Override
    public void close() throws IOException {
        listener.close();
        for (Connection connection : registered.values()) {
            connection.socket.close();
        }
    }

    /** One client's TCP connection and the user it registered. */
    private final class Connection implements Runnable {
        final Socket socket;
        Accounts.User user;
        /** The challenge of the last Authenticate, until the device answers it. */
        byte[] challenge;

        Connection(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (Socket ignored = socket) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    if (in.readUnsignedByte() != 0xFE || in.readUnsignedByte() != 0xFE) {
                        continue;
                    }
                    byte[] message = new byte[in.readUnsignedShort()];
                    in.readFully(message);
                    handle(message);
                }
            } catch (IOException | GeneralSecurityException | RuntimeException e) {
                if (!(e instanceof java.io.EOFException) && !listener.isClosed()) {
                    server.log("signaling connection dropped: " + e);
                }
                if (user != null && registered.remove(user.id, this)) {
                    presenceChanged(user);
                }
            }
        }

        private void handle(byte[] message) throws GeneralSecurityException {
            int type = message[0] & 0xFF, sequence = message[1] & 0xFF;
            if (type == 58) {
                register(message, sequence);
            } else if (type == 49 && user != null) {
                if (verified(message)) {
                    server.log("idle update user " + user.id);
                    send(new byte[] {50, (byte) sequence});
                    serviceStates(message, 2);
                }
            } else if (handlers.containsKey(type) && user != null && verified(message)) {
                handlers.get(type).handle(user, message);
            } else {
                server.log("signaling message " + type + (user != null ? " user " + user.id : ""));
            }
        }

        /** RegisterV12: type, sequence, uid (16 bits), register flag, then the IEs UID, ServiceState, Challenge, HMAC. */
        private void register(byte[] message, int sequence) throws GeneralSecurityException {
            int userId = -1;
            byte[] deviceChallenge = null, states = null;
            for (int at = 5; at + 1 < message.length; at += (message[at] & 0xFF) + 1) {
                int ie = message[at + 1] & 0xFF;
                if (ie == 57) {
                    userId = ByteBuffer.wrap(message, at + 2, 4).getInt();
                } else if (ie == 14) {
                    deviceChallenge = Arrays.copyOfRange(message, at + 2, at + 50);
                } else if (ie == 41) {
                    states = Arrays.copyOfRange(message, at + 2, at + 5);
                }
            }
            Accounts.User found = server.accounts.byId(userId);
            if (found == null || found.devicePublicKey == null) {
                server.log("register refused: user " + userId + " not provisioned");
                send(registerAck(sequence, 1, 0xFFFF));
                return;
            }
            user = found;
            if (states != null) {
                user.dnd = states[0];
                user.location = states[1];
                user.duty = states[2];
            }
            if (message[4] == 0) {
                if (verified(message)) {
                    server.log("deregister user " + user.id);
                    user.signedOut = true;
                    send(registerAck(sequence, 0, user.id));
                    registered.remove(user.id, this);
                    sessions.remove(user.id);
                    presenceChanged(user);
                }
            } else if (sessions.containsKey(user.id) && signed(message) && verified(message)) {
                boolean renewal = registered.put(user.id, this) == this;
                server.log((renewal ? "re-register user " : "register user ") + user.id);
                send(concat(registerAck(sequence, 0, user.id), FEATURES));
                presenceChanged(user);
            } else if (deviceChallenge != null && challenge != null) {
                byte[] both = Arrays.copyOf(challenge, 96);
                System.arraycopy(deviceChallenge, 0, both, 48, 48);
                challenge = null;
                byte[] signature = server.crypto.sign(both, 0, 96);
                ServerCrypto.Session session = server.crypto.agree(user.devicePublicKey);
                sessions.put(user.id, session);
                server.log("key agreement user " + user.id);
                ByteBuffer agreement = ByteBuffer.allocate(4 + 98 + 195 + 14).put((byte) 54).put((byte) sequence)
                        .putShort((short) user.id);
                agreement.put((byte) 97).put((byte) 15).put(signature);
                agreement.put((byte) 194).put((byte) 17).put(session.ephemeralPublicKey).put(session.keyConfirmation).put(session.salt);
                agreement.put((byte) 13).put((byte) 16).put(session.idleNonce);
                write(agreement.array());
            } else {
                registered.remove(user.id, this);
                sessions.remove(user.id);
                challenge = new byte[48];
                random.nextBytes(challenge);
                server.log("authenticate user " + user.id);
                write(ByteBuffer.allocate(54).put((byte) 53).put((byte) sequence).putShort((short) user.id)
                        .put((byte) 49).put((byte) 14).put(challenge).array());
            }
        }

        /**
         * RegisterAck: type, sequence, result, uid, lifetime (shifted left by one), re-register time, ProtocolVersion IE
         * (protocol 14; list syncer 5, voice privacy 3, list manager 4, location 2, messages 2, config updater 1).
         */
        private byte[] registerAck(int sequence, int result, int uid) {
            return ByteBuffer.allocate(17).put((byte) 2).put((byte) sequence).put((byte) result).putShort((short) uid)
                    .put((byte) (lifetimeMinutes << 1)).putShort((short) reRegisterSeconds)
                    .put(new byte[] {8, 51, 14, 5, 3, 4, 2, 2, 1}).array();
        }

        /** Takes the service-state IEs (length 3, 41, service type, state) of an idle update from offset at on. */
        private void serviceStates(byte[] message, int at) {
            boolean changed = false;
            for (; at + 1 < message.length && message[at] != 0; at += (message[at] & 0xFF) + 1) {
                if (message[at + 1] == 41 && message[at] == 3) {
                    int state = message[at + 3];
                    switch (message[at + 2]) {
                        case 0 -> user.location = state;
                        case 1 -> user.duty = state;
                        case 2 -> user.dnd = state;
                        default -> { }
                    }
                    changed = true;
                }
            }
            if (changed) {
                server.log("service states user " + user.id + ": dnd " + user.dnd + ", location " + user.location + ", duty " + user.duty);
                presenceChanged(user);
            }
        }

        /** Whether the message ends with a signature IE (29, 12, sequence, MAC). */
        private boolean signed(byte[] message) {
            return message.length >= 32 && message[message.length - 30] == 29 && message[message.length - 29] == 12;
        }

        /** A message is taken when its user has no session keys yet, or when it is signed with them. */
        private boolean verified(byte[] message) throws GeneralSecurityException {
            ServerCrypto.Session session = sessions.get(user.id);
            if (session == null) {
                return true;
            }
            int at = message.length - 30;
            boolean valid = signed(message) && session.verifySignaling(message, at, ByteBuffer.wrap(message, at + 2, 4).getInt(),
                    Arrays.copyOfRange(message, at + 6, at + 30));
            if (!valid) {
                server.log("bad signature from user " + user.id + " on message " + (message[0] & 0xFF));
            }
            return valid;
        }

        /** Sends the message, with its signature IE once the user's keys are agreed. */
        boolean send(byte[] message) {
            ServerCrypto.Session session = user != null ? sessions.get(user.id) : null;
            try {
                return write(session == null ? message : concat(message, session.signSignaling(message, message.length)));
            } catch (GeneralSecurityException e) {
                return false;
            }
        }

        private synchronized boolean write(byte[] message) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(concat(new byte[] {(byte) 0xFE, (byte) 0xFE, (byte) (message.length >> 8), (byte) message.length}, message));
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    private void presenceChanged(Accounts.User user) {
        for (Consumer<Accounts.User> listener : presenceListeners) {
            listener.accept(user);
        }
    }

    private static byte[] concat(byte[] first, byte[] second) {
        byte[] both = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        return both;
    }
}
