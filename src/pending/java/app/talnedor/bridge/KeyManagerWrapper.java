/*
 * Holds a KeyManager in a final field typed as KeyManagerBase.
 */
package app.talnedor.bridge;

import app.core.KeyManagerBase;
import app.keys.KeyManager;

/**
 * Wraps a key manager.
 */
public final class KeyManagerWrapper {
    public final KeyManagerBase keyManager;

    public KeyManagerWrapper(KeyManager keyManager) {
        this.keyManager = keyManager;
    }

}
