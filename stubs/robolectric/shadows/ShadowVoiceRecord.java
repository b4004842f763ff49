package shadows;

import android.media.AudioRecord;
import java.io.IOException;
import java.io.RandomAccessFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Host stand-in for the microphone (Robolectric's own AudioRecord shadow hands out silence at
 * once, so a recorder thread spins): reads block in real time, as a microphone does, and each
 * recording speaks the audio file named by the system property {@code eptt.voice} from its start
 * (16-bit mono PCM, a WAV header skipped, resampled to the recorder's rate), then silence. With no
 * file it is silence.
 */
@Implements(AudioRecord.class)
public class ShadowVoiceRecord {
    @RealObject private AudioRecord record;
    private short[] voice = new short[0];
    private int position;
    private long startNanos;

    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
        // 100 ms of 16-bit samples
        return sampleRate / 10 * 2 * Math.max(1, channelCount);
    }

    @Implementation
    protected int native_start(int syncEvent, int sessionId) {
        voice = load(System.getProperty("eptt.voice"), record.getSampleRate());
        position = 0;
        startNanos = System.nanoTime();
        return AudioRecord.SUCCESS;
    }

    @Implementation
    protected int native_read_in_short_array(short[] data, int offset, int size, boolean blocking) {
        for (int i = 0; i < size; i++, position++) {
            data[offset + i] = position < voice.length ? voice[position] : 0;
        }
        long due = startNanos + position * 1_000_000_000L / record.getSampleRate();
        long wait = due - System.nanoTime();
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return size;
    }

    /** The file's samples at the given rate; none when no file is named or it can't be read. */
    public static short[] load(String path, int rate) {
        if (path == null) {
            return new short[0];
        }
        try (RandomAccessFile in = new RandomAccessFile(path, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            int start = 0, fileRate = rate;
            if (bytes.length >= 44 && new String(bytes, 0, 4, "US-ASCII").equals("RIFF")) {
                fileRate = le(bytes, 24) | le(bytes, 26) << 16;
                start = 12;
                // chunks after the RIFF header: the samples are in "data"
                while (start + 8 <= bytes.length && !new String(bytes, start, 4, "US-ASCII").equals("data")) {
                    start += 8 + (le(bytes, start + 4) | le(bytes, start + 6) << 16);
                }
                start += 8;
            }
            int count = Math.max(0, (bytes.length - start) / 2);
            short[] samples = new short[(int) ((long) count * rate / fileRate)];
            for (int i = 0; i < samples.length; i++) {
                int at = start + 2 * (int) ((long) i * fileRate / rate);
                samples[i] = (short) le(bytes, at);
            }
            return samples;
        } catch (IOException e) {
            System.err.println("eptt.voice: " + e);
            return new short[0];
        }
    }

    private static int le(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
    }
}
