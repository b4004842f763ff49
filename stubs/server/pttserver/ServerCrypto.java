package pttserver;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server's side of the voice-privacy cryptography, the same that the client's stand-in
 * (stubs/com/milalia/eptt/vplib/JniVoicePrivacy.java) does with Java's JCA: the server's P-384 key, the certificate
 * (CN=localhost, signed by the CA in ca.pem) and the CA bundle the configuration hands the client, and ECDSA
 * signatures as the client checks them (r and s, 48 bytes each, over SHA-384), and each device's session keys: the key
 * agreement (ECDH P-384 of an ephemeral key and of the server's own key with the device's key, HKDF-SHA384 with a salt,
 * keys per function and direction, a key confirmation) and, per session, signaling and transaction MACs and idle
 * message encryption, as the stand-in's header describes them; for calls, each session's call key encryption and data
 * plane MACs, and the voice and call data ciphers of a call's key.
 */
public final class ServerCrypto {
    public final String certificatePem;
    public final String certBundlePem;
    private final PrivateKey privateKey;
    private final ECPublicKey publicKey;
    private final SecureRandom random = new SecureRandom();

    /** Reads the server's key, its certificate and the CA bundle from the folder that holds them. */
    public ServerCrypto(Path folder) throws IOException, GeneralSecurityException {
        certificatePem = Files.readString(folder.resolve("server.pem"), StandardCharsets.US_ASCII);
        certBundlePem = Files.readString(folder.resolve("ca.pem"), StandardCharsets.US_ASCII);
        String key = Files.readString(folder.resolve("server-key.pem"), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        privateKey = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key)));
        publicKey = (ECPublicKey) CertificateFactory.getInstance("X.509")
                .generateCertificate(new java.io.ByteArrayInputStream(certificatePem.getBytes(StandardCharsets.US_ASCII))).getPublicKey();
    }

    /** The server's ECDSA signature of the data: r then s, each 48 big-endian bytes. */
    public byte[] sign(byte[] data, int offset, int length) throws GeneralSecurityException {
        Signature signer = Signature.getInstance("SHA384withECDSA");
        signer.initSign(privateKey);
        signer.update(data, offset, length);
        byte[] der = signer.sign();
        // DER: SEQUENCE { INTEGER r, INTEGER s }
        int at = der[1] == (byte) 0x81 ? 3 : 2;
        byte[] out = new byte[96];
        for (int part = 0; part < 2; part++) {
            int length2 = der[at + 1];
            byte[] value = new byte[length2];
            System.arraycopy(der, at + 2, value, 0, length2);
            byte[] fixed = new BigInteger(1, value).toByteArray();
            int n = Math.min(fixed.length, 48);
            System.arraycopy(fixed, fixed.length - n, out, part * 48 + 48 - n, n);
            at += 2 + length2;
        }
        return out;
    }

    /** Agrees a new session with the device whose public key (97 bytes, 0x04 X Y) is given. */
    public Session agree(byte[] devicePublicKey) throws GeneralSecurityException {
        ECParameterSpec curve = publicKey.getParams();
        PublicKey device = KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(new ECPoint(
                new BigInteger(1, Arrays.copyOfRange(devicePublicKey, 1, 49)), new BigInteger(1, Arrays.copyOfRange(devicePublicKey, 49, 97))), curve));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(curve);
        KeyPair ephemeral = generator.generateKeyPair();
        byte[] ephemeralPublicKey = new byte[97];
        ephemeralPublicKey[0] = 4;
        ECPoint w = ((ECPublicKey) ephemeral.getPublic()).getW();
        fixed(w.getAffineX(), ephemeralPublicKey, 1);
        fixed(w.getAffineY(), ephemeralPublicKey, 49);
        byte[] salt = new byte[48], idleNonce = new byte[12];
        random.nextBytes(salt);
        random.nextBytes(idleNonce);
        byte[] key = hmac(salt, ecdh(ephemeral.getPrivate(), device), ecdh(privateKey, device));
        byte[] confirmation = hmac(expand(key, "key confirmation", 48), ephemeralPublicKey, devicePublicKey);
        return new Session(key, ephemeralPublicKey, salt, confirmation, idleNonce);
    }

    /** One device's session: what the server sends for the key agreement, and its side of each keyed function. */
    public static final class Session {
        public final byte[] ephemeralPublicKey, salt, keyConfirmation, idleNonce;
        private final byte[] signalingToServer, signalingToDevice, transactionsToServer, transactionsToDevice,
                idleToServer, idleToDevice, sodToServer, sodToDevice, callKeysToDevice;
        private int sendSequence;
        private int lastReceived = -1;

        Session(byte[] key, byte[] ephemeralPublicKey, byte[] salt, byte[] keyConfirmation, byte[] idleNonce)
                throws GeneralSecurityException {
            this.ephemeralPublicKey = ephemeralPublicKey;
            this.salt = salt;
            this.keyConfirmation = keyConfirmation;
            this.idleNonce = idleNonce;
            signalingToServer = expand(key, "signaling to server", 48);
            signalingToDevice = expand(key, "signaling to device", 48);
            transactionsToServer = expand(key, "transactions to server", 48);
            transactionsToDevice = expand(key, "transactions to device", 48);
            idleToServer = expand(key, "idle to server", 32);
            idleToDevice = expand(key, "idle to device", 32);
            sodToServer = expand(key, "sod to server", 48);
            sodToDevice = expand(key, "sod to device", 48);
            callKeysToDevice = expand(key, "call keys to device", 32);
        }

        /** A call's key (32 bytes) encrypted for the device, as the Data Desc carries it. */
        public byte[] encryptCallKey(byte[] callKey) throws GeneralSecurityException {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(callKeysToDevice, "AES"));
            return cipher.doFinal(callKey);
        }

        /** The data plane MAC (24 bytes) of a packet's first length bytes to the device. */
        public byte[] signSod(byte[] packet, int length, int sequence) throws GeneralSecurityException {
            return signalingMac(sodToDevice, sequence, packet, length);
        }

        /** Checks the device's data plane MAC over the first length bytes. */
        public boolean verifySod(byte[] packet, int length, int sequence, byte[] mac) throws GeneralSecurityException {
            return MessageDigest.isEqual(signalingMac(sodToServer, sequence, packet, length), mac);
        }

        /** The signature IE (29, 12, sequence, 24-byte MAC) for a message of length bytes, with the next sequence number. */
        public synchronized byte[] signSignaling(byte[] message, int length) throws GeneralSecurityException {
            int sequence = sendSequence++;
            ByteBuffer ie = ByteBuffer.allocate(30).put((byte) 29).put((byte) 12).putInt(sequence);
            return ie.put(signalingMac(signalingToDevice, sequence, message, length)).array();
        }

        /** Checks the device's signaling MAC over the first length bytes; a sequence number must not repeat. */
        public synchronized boolean verifySignaling(byte[] message, int length, int sequence, byte[] mac)
                throws GeneralSecurityException {
            if (sequence <= lastReceived || !MessageDigest.isEqual(signalingMac(signalingToServer, sequence, message, length), mac)) {
                return false;
            }
            lastReceived = sequence;
            return true;
        }

        /** Decrypts what the device encrypted (idle messages, transaction bodies): as many bytes as given. */
        public byte[] decryptIdle(byte[] data, int offset, int length, int sequence) throws GeneralSecurityException {
            return ctr(idleToServer, data, offset, length, sequence);
        }

        /** Encrypts for the device, with the sequence number it expects: as many bytes as given. */
        public byte[] encryptIdle(byte[] data, int offset, int length, int sequence) throws GeneralSecurityException {
            return ctr(idleToDevice, data, offset, length, sequence);
        }

        /** Checks a transaction body's MAC (48 bytes); list management prefixes its nonce (else an empty one). */
        public boolean verifyTransaction(byte[] nonce, byte[] body, byte[] mac) throws GeneralSecurityException {
            return MessageDigest.isEqual(hmac(transactionsToServer, nonce, body), mac);
        }

        /** The MAC (48 bytes) of a transaction's answer to the device. */
        public byte[] signTransaction(byte[] body) throws GeneralSecurityException {
            return hmac(transactionsToDevice, body);
        }

        private byte[] ctr(byte[] key, byte[] data, int offset, int length, int sequence) throws GeneralSecurityException {
            byte[] counter = Arrays.copyOf(idleNonce, 16);
            for (int i = 0; i < 4; i++) {
                counter[8 + i] ^= (byte) (sequence >> (24 - 8 * i));
            }
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(counter));
            return cipher.doFinal(data, offset, length);
        }

        private static byte[] signalingMac(byte[] key, int sequence, byte[] message, int length) throws GeneralSecurityException {
            return Arrays.copyOf(hmac(key, ByteBuffer.allocate(4).putInt(sequence).array(), Arrays.copyOf(message, length)), 24);
        }
    }

    /** A call's voice cipher (AES-256-CTR, either way) of a blob and its pad, for the burst's global sequence start. */
    public static byte[] voiceCipher(byte[] callKey, byte[] nonce, int globalSequenceStart, int sequence, byte[] data,
            int offset, int length) throws GeneralSecurityException {
        byte[] counter = ByteBuffer.allocate(16).put(nonce, 0, 9).putInt(globalSequenceStart).put((byte) sequence).array();
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(callKey, "AES"), new IvParameterSpec(counter));
        return cipher.doFinal(data, offset, length);
    }

    /** A call's data cipher (either way) of a Framing Type 1 section of the message type from the sender id. */
    public static byte[] callDataCipher(byte[] callKey, byte[] nonce, int messageType, int senderId, byte[] data, int offset,
            int length) throws GeneralSecurityException {
        byte[] counter = ByteBuffer.allocate(16).put(nonce, 0, 9).put((byte) messageType).putInt(senderId).array();
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(expand(callKey, "call data", 32), "AES"), new IvParameterSpec(counter));
        return cipher.doFinal(data, offset, length);
    }

    private static byte[] ecdh(PrivateKey own, PublicKey peer) throws GeneralSecurityException {
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(own);
        agreement.doPhase(peer, true);
        return agreement.generateSecret();
    }

    private static byte[] hmac(byte[] key, byte[]... parts) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA384");
        mac.init(new SecretKeySpec(key, "HmacSHA384"));
        for (byte[] part : parts) {
            mac.update(part);
        }
        return mac.doFinal();
    }

    /** HKDF-SHA384's expand step. */
    private static byte[] expand(byte[] key, String label, int length) throws GeneralSecurityException {
        byte[] out = new byte[length], block = new byte[0];
        for (int done = 0, i = 1; done < length; done += block.length, i++) {
            block = hmac(key, block, label.getBytes(StandardCharsets.US_ASCII), new byte[] {(byte) i});
            System.arraycopy(block, 0, out, done, Math.min(block.length, length - done));
        }
        return out;
    }

    private static void fixed(BigInteger value, byte[] out, int offset) {
        byte[] bytes = value.toByteArray();
        int length = Math.min(bytes.length, 48);
        System.arraycopy(bytes, bytes.length - length, out, offset + 48 - length, length);
    }
}
