package com.milalia.eptt.vplib;

/**
 * Stand-in for the native voice privacy library (key agreement, HMAC signatures, idle message
 * decryption, recorded call decryption), which is not available here. It does the work with Java's JCA: it makes and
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
 */
public class JniVoicePrivacy {

    public void init() {
    }

    /** The session key of the last key agreement and the keys expanded from it; null before one succeeds. */
    private byte[] sessionKey, signalingToServer, signalingToDevice, transactionsToServer, transactionsToDevice,
            idleToServer, idleToDevice;
    private byte[] idleNonce = new byte[12];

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
        if (key == null) {
            return null;
        }
        byte[] counter = java.util.Arrays.copyOf(idleNonce, 16);
        for (int i = 0; i < 4; i++) {
            counter[8 + i] ^= (byte) (sequenceNumber >> (24 - 8 * i));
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

    public boolean verifySodHmacSignature(int id, byte[] data, int signatureStart, int sequenceNumber,
            byte[] signature) {
        return false;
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

    public boolean setRecordedCallKey(byte[] key, byte[] nonce, int globalSequenceStart) {
        return false;
    }

    public byte[] decryptRecordedVoiceBlob(int length, byte[] data, int dataLength) {
        return null;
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
