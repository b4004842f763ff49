/*
 * Writes a known PCM ramp to a file, puts the file's path in the eptt.voice property, and binds a
 * fresh service. It then registers a stream listener for call 7 on the core's audio controller and
 * records for 400 ms, copying the events seen so far. It asserts at least three sample chunks,
 * each followed by a ready event, and that the first chunk matches the start of the ramp.
 */
package app.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.PttApp;
import com.milalia.eptt.android.PttAppMain;
import com.milalia.eptt.core.platform.ByteBuf;
import com.milalia.eptt.core.platform.StreamListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The microphone's voice reaches the call's record observer chunk by chunk while the user speaks. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderTest {
    static {
        // Set in a static block so the real service is bound when the activity launch below asks
        // for it.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @Test
    public void eachChunkIsHandedOnWithDataReadyWhileRecording() throws Exception {
        // one second of a rising ramp at 16 kHz, raw 16-bit little-endian PCM
        short[] spoken = new short[16000];
        // Two bytes per 16-bit sample, so 32000 bytes for one second.
        byte[] bytes = new byte[spoken.length * 2];
        for (int i = 0; i < spoken.length; i++) {
            // Worked value: sample 1000 is 3000. Sample 15999 would be 47997, which wraps in the
            // short cast to 47997 - 65536 = -17539.
            spoken[i] = (short) (i * 3);
            // Low byte first, then high byte: 3000 is 0x0BB8, written as 0xB8 then 0x0B.
            bytes[2 * i] = (byte) spoken[i];
            bytes[2 * i + 1] = (byte) (spoken[i] >> 8);
        }
        File file = File.createTempFile("voice", ".pcm");
        Files.write(file.toPath(), bytes);
        // The property is set before the service is started below.
        System.setProperty("eptt.voice", file.getPath());

        // the binding manager's state is static: this test binds its own service
        ServiceBindingManager.bound = false;
        ServiceBindingManager.binder = null;
        PttAppMain.Companion.launchMainActivity((PttApp) RuntimeEnvironment.getApplication());
        // The same wait as in the other service tests: up to 50 rounds of 200 ms, draining the
        // main looper each time.
        for (int i = 0; i < 50 && !ServiceBindingManager.bound; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AudioController audio = ServiceBindingManager.binder.service.coreManager.serviceStateManager;
        List<Object> events = new ArrayList<>();
        // The listener is added under 7, the same id given to selectedCallTx next. Both callbacks
        // lock the list because they may arrive on another thread while the test thread copies it.
        audio.addListener(7, new StreamListener() {
            @Override public void onStarted() { synchronized (events) { events.add("ready"); } }
            @Override public void onData(ByteBuf buffer) { }
            @Override public void onStatusCode(int event, String eventInfo) { }
            @Override public void onStop() { }
            @Override public void onSamples(short[] samples) { synchronized (events) { events.add(samples); } }
        });
        audio.selectedCallTx = 7;
        // Audio delivery is switched on before recording starts.
        audio.recorder.setDeliverAudio();
        audio.recorder.startRecord();
        // 400 ms is less than the one-second file, so the copy is taken while recording is still
        // running; the copy is made under the lock.
        Thread.sleep(400);
        List<Object> whileRecording;
        synchronized (events) {
            whileRecording = new ArrayList<>(events);
        }
        audio.recorder.stopRecord();

        int chunks = 0;
        // Index 0 is skipped, and the first chunk is expected at index 1. A chunk that ends the
        // copy counts as followed by ready, since its ready may not have arrived yet.
        for (int i = 1; i < whileRecording.size(); i++) {
            if (whileRecording.get(i) instanceof short[]) {
                chunks++;
                assertEquals("each chunk is followed by data ready", "ready", i + 1 < whileRecording.size() ? whileRecording.get(i + 1) : "ready");
            }
        }
        assertTrue("chunks while recording: " + chunks, chunks >= 3);
        short[] first = (short[]) whileRecording.get(1);
        // The first chunk equals the opening samples of the ramp, which shows the bytes were read
        // back in the order they were written.
        assertArrayEquals(Arrays.copyOf(spoken, first.length), first);
    }
}
