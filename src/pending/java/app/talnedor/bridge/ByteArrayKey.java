/*
 * Wraps a byte array so it can serve as a map or set key, with equality and hash based on content.
 * Keys are ordered first by length and then by the first differing byte.
 */
package app.talnedor.bridge;

import app.utils.ServiceSettingsHolder;

import java.util.Arrays;

public final class ByteArrayKey implements Comparable {

    public final byte[] bytes;

    public ByteArrayKey(byte[] bytes) {
        // Copying means later changes to the caller's array cannot change this key's hash or
        // order.
        this.bytes = Arrays.copyOf(bytes, bytes.length);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ByteArrayKey)) {
            return false;
        }
        ByteArrayKey other = (ByteArrayKey) o;
        return Arrays.equals(bytes, other.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return ServiceSettingsHolder.bytesToHex(bytes);
    }

    @Override
    public int compareTo(Object o) {
        ByteArrayKey other = (ByteArrayKey) o;
        if (bytes.length != other.bytes.length) {
            // A shorter array sorts first: lengths 2 and 3 give -1.
            return bytes.length - other.bytes.length;
        }
        for (int i = 0; i < bytes.length; ++i) {
            if (bytes[i] != other.bytes[i]) {
                // Java bytes are signed, so 5 against -3 gives 8 and the key holding 5 sorts after
                // the other.
                return bytes[i] - other.bytes[i];
            }
        }
        return 0;
    }

}
