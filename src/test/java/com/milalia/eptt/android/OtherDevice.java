package com.milalia.eptt.android;

import com.milalia.eptt.vplib.JniVoicePrivacy;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;
import pttserver.PttServer;
import pttserver.Provisioning;

/**
 * Another user's device for a test: it provisions the account with a device key of its own and registers on the
 * server's signaling as the app's registration does (Register, the Authenticate's challenge answered with its own, the
 * KeyAgreement taken, a signed Register), the client's voice-privacy stand-in doing its cryptography; it then stays
 * registered, reading what the server sends, until closed.
 */
final class OtherDevice implements Closeable {
    private final JniVoicePrivacy privacy = new JniVoicePrivacy();
    private final Socket socket;
    private final DataInputStream in;
    private final int uid;
    private int sequence;

    OtherDevice(PttServer server, String code) throws Exception {
        uid = server.accounts.byCode(code).id;
        byte[] key = privacy.generateEcDsaKey();
        privacy.setEcDsaKey(Arrays.copyOf(key, 48), Arrays.copyOfRange(key, 48, 145));
        privacy.setIntermediatePublicKeyCertificate(server.crypto.certBundlePem);
        privacy.setServerPublicKeyCertificate(server.crypto.certificatePem);
        HttpURLConnection provision = (HttpURLConnection) new URL("http://localhost:" + server.httpPort
                + Provisioning.PROVISION_PATH).openConnection();
        provision.setDoOutput(true);
        provision.getOutputStream().write(("ActivationCode=" + code + "&PublicKey="
                + HexFormat.of().formatHex(key, 48, 145)).getBytes(StandardCharsets.US_ASCII));
        provision.getInputStream().readAllBytes();

        socket = new Socket("localhost", server.signalingPort);
        in = new DataInputStream(socket.getInputStream());
        send(register(null));
        read(53);
        send(register(new byte[48]));
        // KeyAgreement: type, sequence, uid, the signature IE (98 bytes), then the key IE's ephemeral key, confirmation, salt
        ByteBuffer agreement = ByteBuffer.wrap(read(54), 4 + 98 + 2, 193);
        byte[] ephemeral = new byte[97], confirmation = new byte[48], salt = new byte[48];
        agreement.get(ephemeral).get(confirmation).get(salt);
        if (!privacy.keyAgreement(confirmation, salt, ephemeral, 97, 0, true)) {
            throw new IOException("no key agreement for " + code);
        }
        byte[] register = register(null);
        int signed = sequence++;
        send(ByteBuffer.allocate(register.length + 30).put(register).put((byte) 29).put((byte) 12).putInt(signed)
                .put(privacy.signSignalingPacketHmac(0, register, register.length, signed)).array());
        read(2);
        Thread reader = new Thread(() -> {
            try {
                while (true) read(-1);
            } catch (IOException closed) {
                // the device is closed
            }
        }, "other-device-" + uid);
        reader.setDaemon(true);
        reader.start();
    }

    /** Register (58): sequence, uid, register flag, the UID IE and, to answer an Authenticate, the Challenge IE. */
    private byte[] register(byte[] challenge) {
        ByteBuffer message = ByteBuffer.allocate(11 + (challenge != null ? 50 : 0)).put((byte) 58).put((byte) 0)
                .putShort((short) uid).put((byte) 1).put((byte) 5).put((byte) 57).putInt(uid);
        if (challenge != null) message.put((byte) 49).put((byte) 14).put(challenge);
        return message.array();
    }

    private void send(byte[] message) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write(new byte[] {(byte) 0xFE, (byte) 0xFE, (byte) (message.length >> 8), (byte) message.length});
        out.write(message);
        out.flush();
    }

    /** The next message, of this type unless -1. */
    private byte[] read(int type) throws IOException {
        while (in.readUnsignedByte() != 0xFE || in.readUnsignedByte() != 0xFE) {
            // to the next frame
        }
        byte[] message = new byte[in.readUnsignedShort()];
        in.readFully(message);
        if (type >= 0 && (message[0] & 0xFF) != type) {
            throw new IOException("message " + (message[0] & 0xFF) + " where " + type + " was expected");
        }
        return message;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
