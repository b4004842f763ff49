package com.milalia.eptt.vplib;

/**
 * Stand-in for the native voice privacy library (key agreement, HMAC signatures, idle message
 * decryption, call voice and data encryption, recorded call decryption), which is not available here. It does the work with Java's JCA: it makes and
 * holds the device's own ECDSA key (P-384), takes the server's certificate and checks its ECDSA signatures; the
 * stand-in server (stubs/server, pttserver.ServerCrypto) does the same on its side.
 *
 * Key agreement (its own design): the shared secret is ECDH P-384 of the device's key with the server's ephemeral key,
 * then with the server certificate's key; HKDF-SHA384 extracts a session key from it with the server's salt and expands
 * it per label into the keys of each function and direction ("signaling", "transactions", "idle", each "to server" or
 * "to device"; a later function takes a label of its own from the same session key). The server proves it holds the
 * keys with its key confirmation, HMAC-SHA384 under the "key confirmation" key over its ephemeral public key and the
 * device's. Signaling MACs are HMAC-SHA384 over the sequence number (32 bits) and the signed bytes, cut to 24 bytes;
 * transaction MACs are HMAC-SHA384 over the body (list management: over its nonce, then the body); idle messages are
 * AES-256-CTR, the counter block being the idle nonce with the sequence number XORed into its last 4 bytes, then a
 * 32-bit block count, so the output is as long as the input.
 *
 * Calls: the server picks a random key (32 bytes) and nonce (9 bytes) per call and hands each party the key encrypted
 * (AES-256, its two blocks each alone) under its session's "call keys to device" key; setKey decrypts it into
 * the call's slot (0..7). Voice blobs are AES-256-CTR under the call key, the counter block being the nonce, the
 * burst's global sequence start (32 bits), the blob's sequence number (8 bits) and a 16-bit block count. Call data (the
 * sections of the data plane that are encrypted) use the key expanded from the call key for "call data", the counter
 * block being the nonce, the message type (Framing Type 1) or 255 (Framing Type 2), the sender id or the cipher
 * counter (32 bits) and a 16-bit block count. Data plane packets are signed like signaling, with the session's "sod to
 * server" and "sod to device" keys. A recorded call's key is kept wrapped (AES key wrap) under a key expanded from the
 * device's private key for "recorded calls", so it outlives the session.
 */
public class JniVoicePrivacy {

    public void init() {
    }

    /** The session key of the last key agreement and the keys expanded from it; null before one succeeds. */
    private byte[] sessionKey, signalingToServer, signalingToDevice, transactionsToServer, transactionsToDevice,
            idleToServer, idleToDevice;
    private byte[] idleNonce = new byte[12];
    private byte[] sodToServer, sodToDevice, callKeysToDevice;
    /** Each call slot's key, nonce and global sequence start, and those of the recorded call being played. */
    private final byte[][] callKeys = new byte[8][], callNonces = new byte[8][];
    private final int[] globalSequenceStarts = new int[8];
    private byte[] recordedKey, recordedNonce;
    private int recordedGlobalSequenceStart;

    /**
     * The registration's key agreement (keyIndex 0) with the server's ephemeral public key (97 bytes, 0x04 X Y), its
     * salt and key confirmation: false without the device key or the server certificate, or when the confirmation
     * doesn't match.
     */
    public boolean keyAgreement(byte[] keyConfirmation, byte[] salt, byte[] serverPublicKey, int serverPublicKeyLength,
            int keyIndex, boolean device) {
        if (ecDsaPrivateKey == null || serverCertificate == null || serverPublicKeyLength != 97) {
            return false;
        }
        try {
            java.security.spec.ECParameterSpec curve =
                    ((java.security.interfaces.ECPublicKey) serverCertificate.getPublicKey()).getParams();
            java.security.KeyFactory factory = java.security.KeyFactory.getInstance("EC");
            java.security.PrivateKey own = factory.generatePrivate(
                    new java.security.spec.ECPrivateKeySpec(new java.math.BigInteger(1, ecDsaPrivateKey), curve));
            java.security.PublicKey ephemeral = factory.generatePublic(new java.security.spec.ECPublicKeySpec(
                    new java.security.spec.ECPoint(new java.math.BigInteger(1, java.util.Arrays.copyOfRange(serverPublicKey, 1, 49)),
                            new java.math.BigInteger(1, java.util.Arrays.copyOfRange(serverPublicKey, 49, 97))), curve));
            byte[] key = hmac(salt, ecdh(own, ephemeral), ecdh(own, serverCertificate.getPublicKey()));
            if (!java.security.MessageDigest.isEqual(hmac(expand(key, "key confirmation", 48), serverPublicKey, ecDsaPublicKey),
                    keyConfirmation)) {
                return false;
            }
            sessionKey = key;
            signalingToServer = expand(key, "signaling to server", 48);
            signalingToDevice = expand(key, "signaling to device", 48);
            transactionsToServer = expand(key, "transactions to server", 48);
            transactionsToDevice = expand(key, "transactions to device", 48);
            idleToServer = expand(key, "idle to server", 32);
            idleToDevice = expand(key, "idle to device", 32);
            sodToServer = expand(key, "sod to server", 48);
            sodToDevice = expand(key, "sod to device", 48);
            callKeysToDevice = expand(key, "call keys to device", 32);
            return true;
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private static byte[] ecdh(java.security.PrivateKey own, java.security.PublicKey peer)
            throws java.security.GeneralSecurityException {
        javax.crypto.KeyAgreement agreement = javax.crypto.KeyAgreement.getInstance("ECDH");
        agreement.init(own);
        agreement.doPhase(peer, true);
        return agreement.generateSecret();
    }

    /** HMAC-SHA384 of the parts, one after the other. */
    private static byte[] hmac(byte[] key, byte[]... parts) throws java.security.GeneralSecurityException {
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA384");
        mac.init(new javax.crypto.spec.SecretKeySpec(key, "HmacSHA384"));
        for (byte[] part : parts) {
            mac.update(part);
        }
        return mac.doFinal();
    }

    /** HKDF-SHA384's expand step: length bytes of the key for the label. */
    private static byte[] expand(byte[] key, String label, int length) throws java.security.GeneralSecurityException {
        byte[] out = new byte[length], block = new byte[0];
        for (int done = 0, i = 1; done < length; done += block.length, i++) {
            block = hmac(key, block, label.getBytes(java.nio.charset.StandardCharsets.US_ASCII), new byte[] {(byte) i});
            System.arraycopy(block, 0, out, done, Math.min(block.length, length - done));
        }
        return out;
    }

    /** The nonce of the idle messages' counter blocks (12 bytes). */
    public void setIdleNonce(byte[] keyingMaterial) {
        idleNonce = java.util.Arrays.copyOf(keyingMaterial, 12);
    }

    /** AES-256-CTR of length bytes at offset with the key, for the sequence number; null without a key. */
    private byte[] idleCipher(byte[] key, byte[] data, int offset, int length, int sequenceNumber) {
        byte[] counter = java.util.Arrays.copyOf(idleNonce, 16);
        for (int i = 0; i < 4; i++) {
            counter[8 + i] ^= (byte) (sequenceNumber >> (24 - 8 * i));
        }
        return ctr(key, counter, data, offset, length);
    }

    /** The first length bytes of data's HMAC under the key, after the sequence number; null without a key. */
    private static byte[] mac(byte[] key, int sequenceNumber, byte[] data, int dataLength, int length) {
        if (key == null) {
            return null;
        }
        try {
            return java.util.Arrays.copyOf(hmac(key, java.nio.ByteBuffer.allocate(4).putInt(sequenceNumber).array(),
                    java.util.Arrays.copyOf(data, dataLength)), length);
        } catch (java.security.GeneralSecurityException e) {
            return null;
        }
    }

    /** Checks the server's data plane MAC over the bytes before the signature. */
    public boolean verifySodHmacSignature(int id, byte[] data, int signatureStart, int sequenceNumber,
            byte[] signature) {
        byte[] expected = mac(sodToDevice, sequenceNumber, data, signatureStart, 24);
        return expected != null && java.security.MessageDigest.isEqual(expected, signature);
    }

    /** Checks the server's signaling MAC over the bytes before the signature. */
    public boolean verifySignalingHmacSignature(int id, byte[] data, int signatureStart, int sequenceNumber,
            byte[] signature) {
        byte[] expected = mac(signalingToDevice, sequenceNumber, data, signatureStart, 24);
        return expected != null && java.security.MessageDigest.isEqual(expected, signature);
    }

    /** Decrypts an idle message (or part of one) from the server: as many bytes as given. */
    public byte[] decryptIdleMessage(byte[] data, int offset, int length, int sequenceNumber) {
        return idleCipher(idleToDevice, data, offset, length, sequenceNumber);
    }

    /** Takes a recorded burst's wrapped key (reWrapRecordedCallKey), nonce and global sequence start: false if it won't unwrap. */
    public boolean setRecordedCallKey(byte[] key, byte[] nonce, int globalSequenceStart) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AESWrap");
            cipher.init(javax.crypto.Cipher.UNWRAP_MODE, new javax.crypto.spec.SecretKeySpec(recordingKey(), "AES"));
            recordedKey = cipher.unwrap(key, "AES", javax.crypto.Cipher.SECRET_KEY).getEncoded();
        } catch (java.security.GeneralSecurityException | RuntimeException e) {
            return false;
        }
        recordedNonce = nonce;
        recordedGlobalSequenceStart = globalSequenceStart;
        return true;
    }

    /** Decrypts a recorded voice blob (blob and pad) of the burst whose key is set, by its sequence number. */
    public byte[] decryptRecordedVoiceBlob(int sequenceNumber, byte[] data, int dataLength) {
        return voiceCipher(recordedKey, recordedNonce, recordedGlobalSequenceStart, sequenceNumber, data, dataLength);
    }

    /** The key recordings' call keys are wrapped under; null without the device key. */
    private byte[] recordingKey() throws java.security.GeneralSecurityException {
        return ecDsaPrivateKey == null ? null : expand(ecDsaPrivateKey, "recorded calls", 32);
    }

    /** AES-256-CTR from the counter block, as many bytes as given; null without a key. */
    private static byte[] ctr(byte[] key, byte[] counter, byte[] data, int offset, int length) {
        if (key == null || data == null) {
            return null;
        }
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                    new javax.crypto.spec.IvParameterSpec(counter));
            return cipher.doFinal(data, offset, length);
        } catch (java.security.GeneralSecurityException e) {
            return null;
        }
    }

    /** A counter block: the nonce (9 bytes), then a byte and a 32-bit value, then a 16-bit block count of 0. */
    private static byte[] counterBlock(byte[] nonce, int tag, int value) {
        return java.nio.ByteBuffer.allocate(16).put(nonce, 0, 9).put((byte) tag).putInt(value).array();
    }

    /** A voice blob's cipher: the counter block holds the global sequence start and the blob's sequence number. */
    private static byte[] voiceCipher(byte[] key, byte[] nonce, int globalSequenceStart, int sequenceNumber, byte[] data,
            int length) {
        if (nonce == null) {
            return null;
        }
        byte[] counter = java.nio.ByteBuffer.allocate(16).put(nonce, 0, 9).putInt(globalSequenceStart)
                .put((byte) sequenceNumber).array();
        return ctr(key, counter, data, 0, length);
    }

    /** The call data cipher of a call slot: the key expanded from the call key for "call data". */
    private byte[] callDataCipher(int channelId, byte[] data, int offset, int length, int tag, int value) {
        if (channelId < 0 || channelId >= 8 || callKeys[channelId] == null) {
            return null;
        }
        try {
            return ctr(expand(callKeys[channelId], "call data", 32), counterBlock(callNonces[channelId], tag, value), data,
                    offset, length);
        } catch (java.security.GeneralSecurityException e) {
            return null;
        }
    }

    /** The signaling MAC (24 bytes) of the packet's first length bytes; null before key agreement. */
    public byte[] signSignalingPacketHmac(int id, byte[] data, int length, int sequenceNumber) {
        return mac(signalingToServer, sequenceNumber, data, length, 24);
    }

    /** Checks the server's ECDSA signature (r and s, 48 bytes each, over SHA-384) with the server certificate's key. */
    public boolean verifyDsaSignatureInternal(byte[] data, int length, byte[] r, byte[] s) {
        if (serverCertificate == null) {
            return false;
        }
        try {
            java.security.Signature verifier = java.security.Signature.getInstance("SHA384withECDSA");
            verifier.initVerify(serverCertificate.getPublicKey());
            verifier.update(data, 0, length);
            byte[] rDer = new java.math.BigInteger(1, r).toByteArray(), sDer = new java.math.BigInteger(1, s).toByteArray();
            java.io.ByteArrayOutputStream der = new java.io.ByteArrayOutputStream();
            int body = 4 + rDer.length + sDer.length;
            der.write(0x30);
            if (body > 127) {
                der.write(0x81);
            }
            der.write(body);
            der.write(2);
            der.write(rDer.length);
            der.write(rDer, 0, rDer.length);
            der.write(2);
            der.write(sDer.length);
            der.write(sDer, 0, sDer.length);
            return verifier.verify(der.toByteArray());
        } catch (java.security.GeneralSecurityException e) {
            return false;
        }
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

    /**
     * Why the server's key can or cannot be used for this server: 0 no key held, 10 expired, 11 the certificate names
     * another server, 1 valid.
     */
    public int isServerPublicKeyValid(String serverName) {
        if (serverCertificate == null) {
            return 0;
        }
        try {
            serverCertificate.checkValidity();
        } catch (java.security.cert.CertificateException e) {
            return 10;
        }
        String subject = serverCertificate.getSubjectX500Principal().getName();
        return subject.equals("CN=" + serverName) ? 1 : 11;
    }

    /** A fresh random nonce per web service transaction. */
    public byte[] getTransactionNonce() {
        byte[] nonce = new byte[16];
        new java.security.SecureRandom().nextBytes(nonce);
        return nonce;
    }

    /**
     * Takes a call's key (as the server sent it, encrypted under this session) and nonce into the slot; a call without
     * a key (both null) leaves the slot empty. False when the slot is out of range or no session is agreed.
     */
    public boolean setKey(int instanceId, byte[] key, byte[] nonce) {
        if (instanceId < 0 || instanceId >= 8) {
            return false;
        }
        callKeys[instanceId] = key == null ? null : unwrapCallKey(key);
        callNonces[instanceId] = nonce;
        return key == null || callKeys[instanceId] != null;
    }

    /** The global sequence start of the slot's talk burst, which each voice blob's counter block holds. */
    public void setGlobalSequenceStart(int channelId, int sequenceStart) {
        globalSequenceStarts[channelId] = sequenceStart;
    }

    /** Encrypts a voice blob and its zero pad (a multiple of 16 bytes) with the slot's call key. */
    public byte[] encryptVoiceBlob(int channelId, int sequenceNumber, byte[] data, int dataLength) {
        return voiceCipher(callKeys[channelId], callNonces[channelId], globalSequenceStarts[channelId], sequenceNumber,
                data, dataLength);
    }

    /** Decrypts a voice blob and its pad with the slot's call key: as many bytes as given. */
    public byte[] decryptVoiceBlob(int channelId, int sequenceNumber, byte[] data, int dataLength) {
        return voiceCipher(callKeys[channelId], callNonces[channelId], globalSequenceStarts[channelId], sequenceNumber,
                data, dataLength);
    }

    /** Decrypts a Framing Type 1 call data section (location, floor taken) of the message type from the sender id. */
    public byte[] decryptCallData(int channelId, byte[] data, int offset, int length, int senderId, int messageType) {
        return callDataCipher(channelId, data, offset, length, messageType, senderId);
    }

    /** The data plane MAC (24 bytes) of the packet's first length bytes; null before key agreement. */
    public byte[] signSodPacketHmac(int channelId, byte[] data, int length, int sequenceNumber) {
        return mac(sodToServer, sequenceNumber, data, length, 24);
    }

    /** The call key as the server sent it, decrypted and wrapped under the recordings' key for the call's history. */
    public byte[] reWrapRecordedCallKey(byte[] key) {
        byte[] callKey = unwrapCallKey(key);
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AESWrap");
            cipher.init(javax.crypto.Cipher.WRAP_MODE, new javax.crypto.spec.SecretKeySpec(recordingKey(), "AES"));
            return cipher.wrap(new javax.crypto.spec.SecretKeySpec(callKey, "AES"));
        } catch (java.security.GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /** A call key as the server sent it, decrypted with the session's key; null before key agreement. */
    private byte[] unwrapCallKey(byte[] key) {
        if (callKeysToDevice == null || key == null || key.length != 32) {
            return null;
        }
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(callKeysToDevice, "AES"));
            return cipher.doFinal(key);
        } catch (java.security.GeneralSecurityException e) {
            return null;
        }
    }

    /** The CA certificates that sign the server's certificate, and the server's certificate once it is taken. */
    private java.util.Collection<? extends java.security.cert.Certificate> intermediates;
    private java.security.cert.X509Certificate serverCertificate;

    /** Takes the CA bundle (PEM): 0, or 6 when it holds no certificate. */
    public int setIntermediatePublicKeyCertificate(String certBundle) {
        try {
            intermediates = java.security.cert.CertificateFactory.getInstance("X.509").generateCertificates(
                    new java.io.ByteArrayInputStream(certBundle.getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
        } catch (java.security.cert.CertificateException e) {
            intermediates = null;
        }
        return intermediates == null || intermediates.isEmpty() ? 6 : 0;
    }

    /**
     * Takes the server's certificate (PEM) when a certificate of the bundle signed it: 0; 6 when it can't be read,
     * 7 when no certificate of the bundle signed it, 10 when it has expired (the key is still taken).
     */
    public int setServerPublicKeyCertificate(String certificate) {
        java.security.cert.X509Certificate parsed;
        try {
            parsed = (java.security.cert.X509Certificate) java.security.cert.CertificateFactory.getInstance("X.509")
                    .generateCertificate(new java.io.ByteArrayInputStream(certificate.getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
        } catch (java.security.cert.CertificateException e) {
            return 6;
        }
        boolean signed = false;
        for (java.security.cert.Certificate issuer : intermediates == null ? java.util.List.<java.security.cert.Certificate>of() : intermediates) {
            try {
                parsed.verify(issuer.getPublicKey());
                signed = true;
            } catch (java.security.GeneralSecurityException e) {
                // another certificate of the bundle may have signed it
            }
        }
        if (!signed) {
            return 7;
        }
        serverCertificate = parsed;
        try {
            parsed.checkValidity();
        } catch (java.security.cert.CertificateException e) {
            return 10;
        }
        return 0;
    }

    public void setVoicePrivacyVersion(int version) {
    }

    /** Encrypts an idle message (or part of one) to the server: as many bytes as given. */
    public byte[] encryptIdleMessage(byte[] data, int offset, int length, int sequenceNumber) {
        return idleCipher(idleToServer, data, offset, length, sequenceNumber);
    }

    /** Writes the transaction body's MAC (48 bytes) into hmac; false before key agreement. */
    public boolean signTransaction(byte[] data, int length, byte[] hmac) {
        byte[] mac = transactionMac(transactionsToServer, new byte[0], data, length);
        if (mac == null) {
            return false;
        }
        System.arraycopy(mac, 0, hmac, 0, 48);
        return true;
    }

    /** Fills the nonce with random bytes and writes the MAC of nonce and body into hmac; false before key agreement. */
    public boolean signListManagementTransaction(byte[] data, int length, byte[] nonce, int nonceLength, byte[] hmac,
            int hmacLength) {
        byte[] fresh = new byte[nonceLength];
        new java.security.SecureRandom().nextBytes(fresh);
        byte[] mac = transactionMac(transactionsToServer, fresh, data, length);
        if (mac == null) {
            return false;
        }
        System.arraycopy(fresh, 0, nonce, 0, nonceLength);
        System.arraycopy(mac, 0, hmac, 0, hmacLength);
        return true;
    }

    /** Checks the MAC of a transaction's answer from the server. */
    public boolean verifyTransaction(byte[] data, int length, byte[] hmac) {
        byte[] mac = transactionMac(transactionsToDevice, new byte[0], data, length);
        return mac != null && java.security.MessageDigest.isEqual(mac, hmac);
    }

    private static byte[] transactionMac(byte[] key, byte[] nonce, byte[] data, int length) {
        try {
            return key == null ? null : hmac(key, nonce, java.util.Arrays.copyOf(data, length));
        } catch (java.security.GeneralSecurityException e) {
            return null;
        }
    }

    /** Encrypts a Framing Type 1 call data section (the location IE) of the message type from the sender id. */
    public byte[] encryptCallData(int channelId, byte[] data, int offset, int length, int senderId, int messageType) {
        return callDataCipher(channelId, data, offset, length, messageType, senderId);
    }

    /** Encrypts a Framing Type 2 section with its cipher counter. */
    public byte[] encryptCallDataFt2(int channelId, byte[] data, int offset, int length, int cipherCounter) {
        return callDataCipher(channelId, data, offset, length, 255, cipherCounter);
    }

    /** Decrypts a Framing Type 2 section with its cipher counter. */
    public byte[] decryptCallDataFt2(int channelId, byte[] data, int offset, int length, int cipherCounter) {
        return callDataCipher(channelId, data, offset, length, 255, cipherCounter);
    }
}
