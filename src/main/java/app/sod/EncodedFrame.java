/*
 * Holds one encoded payload together with its channel count, sample rate, bit depth and a
 * last-frame flag; every field is final and set only by the constructor, and the payload array is
 * stored without copying.
 */
package app.sod;

public final class EncodedFrame {
    public final byte[] payload;
    public final int channels;
    public final int sampleRate;
    public final int bitDepth;
    public final boolean lastFrame;

    public EncodedFrame(int channels,
                        int sampleRate,
                        int bitDepth,
                        byte[] payload,
                        boolean lastFrame) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bitDepth = bitDepth;
        this.payload = payload;
        this.lastFrame = lastFrame;
    }
}
