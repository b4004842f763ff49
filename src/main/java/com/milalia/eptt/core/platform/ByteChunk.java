/*
 * Plain holder pairing a byte array with a separate length value.
 */
package com.milalia.eptt.core.platform;

public final class ByteChunk {

    public int length;
    public byte[] bytes;
}
