package com.milalia.eptt.opus;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;
import voice.codec.VoiceCodec;

/**
 * Stand-in for the native Opus voice codec library and its Java wrapper, which are not available
 * here. It hands the coding on to Concentus, a pure-Java Opus codec.
 *
 * From the callers: 20 ms mono frames, 320 samples at 16 kHz, or 160 at 8 kHz for quality 11
 * (narrowband); qualities 2, 5 and 10 are wideband; a blob's first byte is its frame count, its
 * length is the ByteBuf offset, a lost blob is replaced by fillHole's filler (at most 255 bytes)
 * and its frames are concealed. Not shown by the callers, so chosen here: byte 1 holds the
 * quality, then each frame is one length byte and that many Opus bytes (length 0 = lost frame,
 * concealed); 3 frames per blob (the 60 ms blob a comment cites); bitrate 8000 + 1600 * quality
 * (8 kbps for narrowband); decoder gain 0..120 taken as a percent boost. init and setDebugFilter
 * (the native library's setup and log filter) have nothing to do here.
 */
public class Opus implements VoiceCodec {

    private static final int FRAMES_PER_BLOB = 3;

    private int quality = 10;
    private int gain;
    private OpusEncoder encoder;
    private OpusDecoder decoder;

    private static int rateFor(int quality) {
        return quality == 11 ? 8000 : 16000;
    }

    public void cleanupDecoder() {
        decoder = null;
    }

    public void cleanupEncoder() {
        encoder = null;
    }

    /** Decodes the blob at the start of data into PCM, concealing lost frames; null if it is not a blob. */
    public short[] decode(byte[] data) {
        if (decoder == null) {
            initDecoder();
        }
        int frames = data == null || data.length < 2 ? 0 : data[0];
        if (frames < 1 || !isBlobValid(data, blobLength(data))) {
            return null;
        }
        int spf = decoder.getSampleRate() / 50;
        short[] pcm = new short[frames * spf];
        int pos = 2;
        for (int i = 0; i < frames; i++) {
            int len = data[pos++] & 0xff;
            try {
                decoder.decode(len == 0 ? null : data, len == 0 ? 0 : pos, len, pcm, i * spf, spf, false);
            } catch (OpusException e) {
                try {
                    decoder.decode(null, 0, 0, pcm, i * spf, spf, false);
                } catch (OpusException e2) {
                    // the frame stays silent
                }
            }
            pos += len;
        }
        return pcm;
    }

    /** Encodes chunksize frames of frame (zero-padded if short) into one blob. */
    public byte[] encode(int chunksize, short[] frame) {
        if (encoder == null) {
            throw new IllegalStateException("encoder not initialized");
        }
        int spf = encoder.getSampleRate() / 50;
        byte[] out = new byte[2 + chunksize * 256];
        out[0] = (byte) chunksize;
        out[1] = (byte) quality;
        int pos = 2;
        short[] pcm = new short[spf];
        for (int i = 0; i < chunksize; i++) {
            java.util.Arrays.fill(pcm, (short) 0);
            int n = Math.max(0, Math.min(spf, frame.length - i * spf));
            System.arraycopy(frame, i * spf, pcm, 0, n);
            int len;
            try {
                len = encoder.encode(pcm, 0, spf, out, pos + 1, 255);
            } catch (OpusException e) {
                len = 0;
            }
            out[pos] = (byte) len;
            pos += 1 + len;
        }
        return java.util.Arrays.copyOf(out, pos);
    }

    public void init() {
    }

    public void initDecoder() {
        try {
            decoder = new OpusDecoder(rateFor(quality), 1);
        } catch (OpusException e) {
            throw new IllegalStateException(e);
        }
        setDecoderGain(gain);
    }

    public void initEncoder() {
        try {
            encoder = new OpusEncoder(rateFor(quality), 1, OpusApplication.OPUS_APPLICATION_VOIP);
        } catch (OpusException e) {
            throw new IllegalStateException(e);
        }
        encoder.setBitrate(quality == 11 ? 8000 : 8000 + 1600 * quality);
    }

    /** True when data[0, off) is exactly one blob: frame count, quality, then the frames. */
    public boolean isBlobValid(byte[] data, int off) {
        return data != null && off <= data.length && off >= 3 && data[0] >= 1
                && data[1] >= 0 && data[1] <= 11 && blobLength(data) == off;
    }

    public void setDebugFilter(int filter) {
    }

    /** Sets the quality; a live encoder or decoder is rebuilt for it. */
    public void setQuality(int quality) {
        this.quality = quality;
        if (encoder != null) {
            initEncoder();
        }
        if (decoder != null && decoder.getSampleRate() != rateFor(quality)) {
            initDecoder();
        }
    }

    public void setDecoderGain(int gain) {
        this.gain = gain;
        if (decoder != null) {
            decoder.setGain((int) Math.round(256 * 20 * Math.log10(1 + gain / 100.0)));
        }
    }

    public int getFrameCount(byte[] pkt, int off) {
        return isBlobValid(pkt, off) ? pkt[0] : 0;
    }

    public int getQualityForBlob(byte[] toDecode, int off) {
        return isBlobValid(toDecode, off) ? toDecode[1] : 0;
    }

    /** Writes a blob of lost frames (concealed when decoded) into data; returns its length. */
    public int fillHole(byte[] data, int frames) {
        frames = Math.min(frames > 0 ? frames : getNumFrames(), Math.min(127, data.length - 2));
        data[0] = (byte) frames;
        data[1] = (byte) quality;
        java.util.Arrays.fill(data, 2, 2 + frames, (byte) 0);
        return 2 + frames;
    }

    public int getNumFrames() {
        return getNumFramesForQuality(quality);
    }

    /** PCM samples one blob takes at the current quality. */
    public int getPcmLen() {
        return getNumFrames() * rateFor(quality) / 50;
    }

    public int getNumFramesForQuality(int qual) {
        return FRAMES_PER_BLOB;
    }

    /** Length of the blob at the start of data, or -1 if its frames run past the array. */
    private static int blobLength(byte[] data) {
        int pos = 2;
        for (int i = 0; i < data[0]; i++) {
            if (pos >= data.length) {
                return -1;
            }
            pos += 1 + (data[pos] & 0xff);
        }
        return pos <= data.length ? pos : -1;
    }
}
