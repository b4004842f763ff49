package app.talnedor.bridge;

import java.security.GeneralSecurityException;

/**
 * Computes and verifies message authentication codes.
 */
public interface MacPrimitive {
    /**
     * Computes message authentication code (MAC) for {@code data}.
     *
     * @throws GeneralSecurityException if an error occurs
     */
    byte[] computeMac(byte[] data) throws GeneralSecurityException;

    /**
     * Verifies whether {@code mac} is a correct authentication code (MAC) for {@code data}.
     *
     * @throws GeneralSecurityException if {@code mac} is not a correct MAC for {@code data}, or if
     *                                  some other error occurs
     */
    void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException;
}
