/*
 * One queued slice of audio bytes, where offset and length select part of data. Kind 2 wraps a
 * given slice; kind 1 takes a ByteBuf's whole array from offset zero.
 */
package app.voice;

import com.milalia.eptt.core.platform.ByteBuf;

public final class AudioBlob {
    public final byte[] data;
    public int offset;
    public int length;
    public final int kind;

    public AudioBlob(int offset, byte[] data, int length)
    {
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.kind = 2;
    }

    public AudioBlob(ByteBuf data) {
        this.kind = 1;
        this.data = data.data;
        this.length = this.data.length;
    }

}
