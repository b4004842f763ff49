/*
 * Cache key that wraps any non-null object. Equality and hash are delegated to that object, and
 * the digest is built from its toString bytes.
 */
package app.keys;

import util.CallUtils;

import java.security.MessageDigest;

import cachekey.Key;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        CallUtils.checkNotNull("Argument must not be null", object);
        this.object = object;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // The digest depends on toString encoded in Key.CHARSET, so the object must render the
        // same text each time to keep its digest stable.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof ObjectKey other && object.equals(other.object);
    }

    @Override
    public final int hashCode() {
        return object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + object + '}';
    }
}
