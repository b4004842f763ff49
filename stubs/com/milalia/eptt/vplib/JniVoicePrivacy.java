package com.milalia.eptt.vplib;

/**
 * Stand-in for the native voice privacy library (key agreement, HMAC signatures, idle message
 * decryption, recorded call decryption), which is not available here. It does the work with Java's JCA: it makes and
 * holds the device's own ECDSA key (P-384), takes the server's certificate and checks its ECDSA signatures; the
 * stand-in server (stubs/server, pttserver.ServerCrypto) does the same on its side.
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
