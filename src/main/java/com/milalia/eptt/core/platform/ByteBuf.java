/*
 * Mutable byte array plus offset, limit and marker positions that callers read and move directly
 * through the public fields.
 */
package com.milalia.eptt.core.platform;

/**
 * Simple byte buffer implementation
 */
public final class ByteBuf {

    public byte[] data = null;
    public int offset = 0;
    public int limit = 0;
    public int marker = 0;

    public ByteBuf(int size) {
        this.data = new byte[size];
    }

    @Override
    public final ByteBuf clone() {
        ByteBuf buffer = new ByteBuf();
        buffer.data = null;
        buffer.offset = 0;
        buffer.limit = 0;
        buffer.marker = 0;

        buffer.offset = this.offset;
        buffer.limit = this.limit;
        buffer.marker = this.marker;
        // The whole array is copied, not just offset..limit, so writes to the clone never touch
        // the original; a zero-length array becomes null data while the three positions still
        // carry over.
        if (this.data != null && this.data.length > 0) {
            buffer.data = new byte[this.data.length];
            System.arraycopy(this.data, 0, buffer.data, 0, this.data.length);
        } else {
            buffer.data = null;
        }
        return buffer;
    }

    public ByteBuf() {
    }
}
