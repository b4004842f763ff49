/*
 * Encrypts and decrypts through the Aead primitives held by the entries of a keyset handle.
 * Encryption writes the identifier of the entry in the handle's c field, followed by that entry's
 * ciphertext. Decryption splits off five bytes and tries each entry the handle's A returns for
 * them. It then tries the entries returned for Prefixes.RAW_PREFIX on the whole input, and returns
 * the first success.
 */
package app.crypto.keys;

import app.text.Intrinsics;

import crypto.Aead;
import app.talnedor.bridge.KeysetEntry;
import crypto.Prefixes;

import android.support.v4.media.session.n_2;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

public final class PrefixedAeadCipher implements Aead {

    /**
     * Set by PrefixedCipherKeyManager.createPrimitive; if it is left null, both methods throw
     * NullPointerException.
     */
    public n_2 keysetHandle;

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        n_2 handle = this.keysetHandle;
        // Decrypt splits the input at byte five, so identifiers meant for the prefixed path must
        // be five bytes long to round-trip.
        return Intrinsics.concat(new byte[][]{((KeysetEntry) handle.c).getIdentifier(), ((Aead) ((KeysetEntry) handle.c).primitive).encrypt(plaintext, associatedData)});
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // Requires at least one byte after the prefix, so input of five bytes or fewer skips
        // straight to the raw entries.
        if (ciphertext.length > 5) {
            // The first five bytes select the keys that may have made the ciphertext.
            byte[] prefix = Arrays.copyOfRange(ciphertext, 0, 5);
            byte[] data = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
            n_2 handle = this.keysetHandle;
            for (KeysetEntry entry : (List<KeysetEntry>) handle.A(prefix)) {
                try {
                    return ((Aead) entry.primitive).decrypt(data, associatedData);
                } catch (GeneralSecurityException e) {
                    // A failed candidate is logged and the loop moves on, so the first entry that
                    // decrypts wins.
                    PrefixedCipherKeyManager.logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e.toString());
                }
            }
        }
        // Fallback, reached when every prefixed candidate fails or the input is short. The full
        // ciphertext, prefix bytes included, goes to each raw entry, and failures are dropped
        // silently.
        n_2 rawHandle = this.keysetHandle;
        for (KeysetEntry entry2 : (List<KeysetEntry>) rawHandle.A(Prefixes.RAW_PREFIX)) {
            try {
                return ((Aead) entry2.primitive).decrypt(ciphertext, associatedData);
            } catch (GeneralSecurityException unused) {
            }
        }
        // Thrown only after every candidate in both loops has failed.
        throw new GeneralSecurityException("decryption failed");
    }
}
