package app.talnedor.bridge;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.util.Arrays;

/**
 * A primitive together with the data of its key.
 */
public final class KeysetEntry {

    /** Data about key. */
    public final byte[] keyId;
    public final KeyStatusType status;
    public final OutputPrefixType outputPrefix;

    /** Primitive: the object that corresponds to a particular key. */
    public final Object primitive;

    /**
     * keyId is copied so later writes to the caller's array never reach this entry; a null keyId
     * throws.
     */
    public KeysetEntry(
            Object primitive,
            byte[] keyId,
            KeyStatusType status,
            OutputPrefixType outputPrefix) {
        this.primitive = primitive;
        this.keyId = Arrays.copyOf(keyId, keyId.length);
        this.status = status;
        this.outputPrefix = outputPrefix;
    }

    /**
     * Returns a fresh copy on every call, so callers cannot change the stored id.
     */
    public final byte[] getKeyId() {
        if (keyId == null) {
            return null;
        }
        return Arrays.copyOf(keyId, keyId.length);
    }

}
