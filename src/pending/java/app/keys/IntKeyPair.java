/*
 * Cache key that pairs an int with another Key. Its digest feeds the inner key first and then the
 * int, and equality requires both parts to match.
 */
package app.keys;

import app.util.HashUtil;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import cachekey.Key;

public final class IntKeyPair implements Key {
    public final int value;
    public final Key key;

    public IntKeyPair(int value, Key key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public final void updateDigest(MessageDigest digest) {
        key.updateDigest(digest);
        // Adds four bytes in ByteBuffer's default big-endian order; for example, value 1 adds 00
        // 00 00 01 after the inner key's bytes.
        digest.update(ByteBuffer.allocate(4).putInt(value).array());
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof IntKeyPair pair
                && this.value == pair.value
                && key.equals(pair.key);
    }

    @Override
    public final int hashCode() {
        return HashUtil.combineHashes(value, key);
    }
}
