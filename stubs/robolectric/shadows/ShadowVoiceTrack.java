package shadows;

import android.media.AudioTrack;
import java.io.ByteArrayOutputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Host stand-in for the speaker: Robolectric's AudioTrack takes bytes at once and its short
 * writes return 0, so a playback thread spins. Here writes block in real time as a playing track
 * does; the 16-bit samples written as shorts (decoded voice) are kept, little-endian, and the bytes
 * written as bytes (tones, silence) are counted.
 */
@Implements(AudioTrack.class)
public class ShadowVoiceTrack extends ShadowAudioTrack {
    private static final ByteArrayOutputStream voice = new ByteArrayOutputStream();
    private static long toneBytes;
    @RealObject private AudioTrack track;
    private long startNanos;
    private long samples;

    @Implementation
    protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
        synchronized (voice) {
            for (int i = offset; i < offset + size; i++) {
                voice.write(data[i] & 0xff);
                voice.write(data[i] >> 8 & 0xff);
            }
        }
        play(size);
        return size;
    }

    @Override
    @Implementation
    protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
        int written = super.native_write_byte(data, offset, size, format, blocking);
        synchronized (voice) {
            toneBytes += written;
        }
        play(written / 2);
        return written;
    }

    /** Returns once the samples written so far have had their playing time. */
    private void play(int count) {
        if (samples == 0) {
            startNanos = System.nanoTime();
        }
        samples += count;
        long wait = startNanos + samples * 1_000_000_000L / track.getSampleRate() - System.nanoTime();
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The voice played so far (16-bit little-endian samples). */
    public static byte[] playedVoice() {
        synchronized (voice) {
            return voice.toByteArray();
        }
    }

    /** Bytes of tones and silence played so far. */
    public static long playedToneBytes() {
        synchronized (voice) {
            return toneBytes;
        }
    }

    @Resetter
    public static void reset() {
        synchronized (voice) {
            voice.reset();
            toneBytes = 0;
        }
    }
}
