package com.milalia.eptt.vplib;

/**
 * Stand-in for the native voice privacy library (key agreement, HMAC signatures, idle message
 * decryption, recorded call decryption), which is not available here. It holds no keys: key agreement fails, no signature
 * verifies and nothing decrypts.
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

    /** No key store: no key is generated. */
    public byte[] generateEcDsaKey() {
        return null;
    }

    public boolean setEcDsaKey(byte[] privateKey, byte[] publicKey) {
        return false;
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
