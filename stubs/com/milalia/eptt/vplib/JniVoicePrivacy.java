package com.milalia.eptt.vplib;

/**
 * Stand-in for the native voice privacy library (key agreement, HMAC signatures, idle message
 * decryption, recorded call decryption), which is not available here. It makes and holds the device's own ECDSA key
 * (Java's P-384), but no session keys: key agreement fails, no signature verifies and nothing decrypts.
 */
public class JniVoicePrivacy {

    public void init() {
    }

    public boolean keyAgreement(byte[] reservedNonce, byte[] serverNonce, byte[] groupId, int groupIdLen,
            int keyIndex, boolean caller) {
        return false;
    }

    public void setIdleNonce(byte[] keyingMaterial) {
    }

    public boolean verifySodHmacSignature(int id, byte[] data, int signatureStart, int sequenceNumber,
            byte[] signature) {
        return false;
    }

    public boolean verifySignalingHmacSignature(int id, byte[] data, int signatureStart, int sequenceNumber,
            byte[] signature) {
        return false;
    }

    public byte[] decryptIdleMessage(byte[] data, int offset, int length, int sequenceNumber) {
        return null;
    }

    public boolean setRecordedCallKey(byte[] key, byte[] nonce, int globalSequenceStart) {
        return false;
    }

    public byte[] decryptRecordedVoiceBlob(int length, byte[] data, int dataLength) {
        return null;
    }

    /** No MAC key is held, so nothing is signed: null. */
    public byte[] signSignalingPacketHmac(int id, byte[] data, int length, int sequenceNumber) {
        return null;
    }

    /** No server key is held, so no DSA signature verifies. */
    public boolean verifyDsaSignatureInternal(byte[] data, int length, byte[] r, byte[] s) {
        return false;
    }

    public void setDebugFilter(int filter) {
    }

    /** The device's ECDSA key, once set: 48 private bytes, 97 public ones (0x04, X, Y). */
    private byte[] ecDsaPrivateKey, ecDsaPublicKey;

    /**
     * A new P-384 ECDSA key pair as the callers store it: the 48-byte private value followed by the 97-byte
     * uncompressed public point; null if the platform has no such curve.
     */
    public byte[] generateEcDsaKey() {
        try {
            java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("EC");
            generator.initialize(new java.security.spec.ECGenParameterSpec("secp384r1"));
            java.security.KeyPair pair = generator.generateKeyPair();
            java.security.spec.ECPoint w = ((java.security.interfaces.ECPublicKey) pair.getPublic()).getW();
            byte[] key = new byte[145];
            fixed(((java.security.interfaces.ECPrivateKey) pair.getPrivate()).getS(), key, 0);
            key[48] = 4;
            fixed(w.getAffineX(), key, 49);
            fixed(w.getAffineY(), key, 97);
            return key;
        } catch (java.security.GeneralSecurityException e) {
            return null;
        }
    }

    /** Writes a value as 48 big-endian bytes at offset. */
    private static void fixed(java.math.BigInteger value, byte[] out, int offset) {
        byte[] bytes = value.toByteArray();
        int length = Math.min(bytes.length, 48);
        System.arraycopy(bytes, bytes.length - length, out, offset + 48 - length, length);
    }

    /** Takes the device's key pair, if both parts have the sizes generateEcDsaKey gives. */
    public boolean setEcDsaKey(byte[] privateKey, byte[] publicKey) {
        if (privateKey == null || privateKey.length != 48 || publicKey == null || publicKey.length != 97) {
            return false;
        }
        ecDsaPrivateKey = privateKey.clone();
        ecDsaPublicKey = publicKey.clone();
        return true;
    }

    /** No server key is held, so no server public key is valid: 0. */
    public int isServerPublicKeyValid(String serverName) {
        return 0;
    }

    /** A fresh random nonce per web service transaction. */
    public byte[] getTransactionNonce() {
        byte[] nonce = new byte[16];
        new java.security.SecureRandom().nextBytes(nonce);
        return nonce;
    }

    public boolean setKey(int instanceId, byte[] key, byte[] nonce) {
        return false;
    }

    public void setGlobalSequenceStart(int channelId, int sequenceStart) {
    }

    public byte[] encryptVoiceBlob(int channelId, int sequenceNumber, byte[] data, int dataLength) {
        return null;
    }

    public byte[] decryptVoiceBlob(int channelId, int sequenceNumber, byte[] data, int dataLength) {
        return null;
    }

    public byte[] decryptCallData(int channelId, byte[] data, int offset, int length, int senderId, int messageType) {
        return null;
    }

    public byte[] signSodPacketHmac(int channelId, byte[] data, int length, int sequenceNumber) {
        return null;
    }

    public byte[] reWrapRecordedCallKey(byte[] key) {
        return null;
    }

    /** No certificate store: error 6, as for a missing certificate. */
    public int setIntermediatePublicKeyCertificate(String certBundle) {
        return 6;
    }

    public int setServerPublicKeyCertificate(String certificate) {
        return 6;
    }

    public void setVoicePrivacyVersion(int version) {
    }

    public byte[] encryptIdleMessage(byte[] data, int offset, int length, int sequenceNumber) {
        return null;
    }

    /** No MAC key is held, so nothing is signed. */
    public boolean signTransaction(byte[] data, int length, byte[] hmac) {
        return false;
    }

    public boolean signListManagementTransaction(byte[] data, int length, byte[] nonce, int nonceLength, byte[] hmac,
            int hmacLength) {
        return false;
    }

    public boolean verifyTransaction(byte[] data, int length, byte[] hmac) {
        return false;
    }

    /** Call data encryption (the location IE of Framing Type 1); no key is held, so nothing is encrypted. */
    public byte[] encryptCallData(int channelId, byte[] data, int offset, int length, int senderId, int messageType) {
        return null;
    }

    /** Framing Type 2 section encryption with its cipher counter; no key is held. */
    public byte[] encryptCallDataFt2(int channelId, byte[] data, int offset, int length, int cipherCounter) {
        return null;
    }

    /** Framing Type 2 section decryption with its cipher counter; no key is held. */
    public byte[] decryptCallDataFt2(int channelId, byte[] data, int offset, int length, int cipherCounter) {
        return null;
    }
}
