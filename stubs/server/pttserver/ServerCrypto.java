package pttserver;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

/**
 * The server's side of the voice-privacy cryptography, the same that the client's stand-in
 * (stubs/com/milalia/eptt/vplib/JniVoicePrivacy.java) does with Java's JCA: the server's P-384 key, the certificate
 * (CN=localhost, signed by the CA in ca.pem) and the CA bundle the configuration hands the client, and ECDSA
 * signatures as the client checks them (r and s, 48 bytes each, over SHA-384).
 */
public final class ServerCrypto {
    public final String certificatePem;
    public final String certBundlePem;
    private final PrivateKey privateKey;

    /** Reads the server's key, its certificate and the CA bundle from the folder that holds them. */
    public ServerCrypto(Path folder) throws IOException, GeneralSecurityException {
        certificatePem = Files.readString(folder.resolve("server.pem"), StandardCharsets.US_ASCII);
        certBundlePem = Files.readString(folder.resolve("ca.pem"), StandardCharsets.US_ASCII);
        String key = Files.readString(folder.resolve("server-key.pem"), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        privateKey = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key)));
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
}
