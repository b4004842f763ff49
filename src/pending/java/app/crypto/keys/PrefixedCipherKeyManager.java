/*
 * KeyManager that reports Aead as both its primitive and key class, and builds a
 * PrefixedAeadCipher bound to the handle it is given. Its static logger is the one the cipher uses
 * to record failed decryptions.
 */
package app.crypto.keys;

import crypto.Aead;
import crypto.KeyManager;

import android.support.v4.media.session.n_2;

import java.util.logging.Logger;

public final class PrefixedCipherKeyManager implements KeyManager {

    public static final Logger logger = Logger.getLogger(PrefixedCipherKeyManager.class.getName());

    @Override
    public final Class getPrimitiveClass() {
        return Aead.class;
    }

    @Override
    public final Object createPrimitive(n_2 keysetHandle) {
        // Each call returns a new cipher wired to the handle passed in.
        PrefixedAeadCipher cipher = new PrefixedAeadCipher();
        cipher.keysetHandle = keysetHandle;
        return cipher;
    }

    @Override
    public final Class getKeyClass() {
        return Aead.class;
    }
}
