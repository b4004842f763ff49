/*
 * Runs one microphone capture session per start request on its own thread, which begins in the
 * constructor and sleeps on its own monitor until startRecord or quit. startRecord, stopRecord and
 * quit change the volatile request flags under that lock and wake the thread, and the capture loop
 * rechecks startRequested between reads, so a stop takes effect within one read call. Each session
 * initialises the Opus encoder and later cleans it up under the vocoder's own lock. The listener
 * field must be set before the first startRecord, because record() uses it without a null check.
 */
package app.voice;

import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.core.platform.StreamListener;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.opus.Opus;

import recorder.RecorderState;

/**
 * The microphone thread of AudioController. It waits for startRecord, opens an AudioRecord at 16
 * kHz (8 kHz when narrowband), and hands each blob's worth of PCM (vocoder.getPcmLen() samples) to
 * the controller's record observer, which queues it for AudioController.fromShorts and then sends
 * what is queued (onStarted after each chunk). stopRecord ends
 * the recording and reports recorderStopped to the controller; quit ends the thread.
 */
public final class VoiceRecorder extends Thread {
    public AudioController listener;
    public final Opus vocoder;
    public final PlatformTunables tunables;
    public final Handler mainHandler;
    /**
     * Read at each session start, so a change applies from the next recording on.
     */
    public int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    public volatile boolean running;
    /**
     * Nothing here clears this flag; until it is set, chunks are read and dropped, though
     * onStarted still fires once the session starts.
     */
    public volatile boolean deliverAudio;
    public volatile RecorderState recorderState = RecorderState.STOPPED;
    public boolean vocoderInitialized;
    public boolean narrowband;
    public AudioDeviceInfo preferredDevice;
    public AudioDeviceInfo routedDevice;
    public AudioRecord audioRecord;
    /**
     * Kept apart from recorderState so that a request made before the thread wakes is not lost.
     */
    private volatile boolean startRequested;
    private volatile boolean quitRequested;

    public VoiceRecorder(Opus vocoder, PlatformTunables tunables, Handler mainHandler) {
        super("Recorder");
        this.vocoder = vocoder;
        this.tunables = tunables;
        this.mainHandler = mainHandler;
        // The thread only waits in run() until a start or quit arrives, so fields assigned after
        // construction are in place before capture begins.
        start();
    }

    public final void setNarrowband(boolean narrowband) {
        Debugger.i("Recorder", "setNarrowband: " + narrowband);
        this.narrowband = narrowband;
    }

    public final void setDeliverAudio() {
        this.deliverAudio = true;
    }

    public final synchronized void startRecord() {
        Debugger.i("Recorder", "startRecord: " + this.recorderState);
        this.startRequested = true;
        // Only a stopped recorder moves to STARTING; in any other state a start only sets the
        // request flag.
        if (this.recorderState == RecorderState.STOPPED) {
            this.recorderState = RecorderState.STARTING;
        }
        notifyAll();
    }

    public final synchronized void stopRecord() {
        Debugger.i("Recorder", "stopRecord: " + this.recorderState);
        this.startRequested = false;
        if (this.recorderState != RecorderState.STOPPED) {
            this.recorderState = RecorderState.STOPPING;
        }
        notifyAll();
    }

    public final synchronized void quit() {
        this.quitRequested = true;
        this.startRequested = false;
        notifyAll();
    }

    @Override
    public final void run() {
        this.running = true;
        try {
            while (true) {
                synchronized (this) {
                    // The loop re-waits after spurious wakeups, and quit is checked first, so it
                    // wins over a pending start.
                    while (!this.startRequested && !this.quitRequested) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            // An interrupt ends the thread as quit does; the finally block still
                            // resets running and the state.
                            return;
                        }
                    }
                    if (this.quitRequested) {
                        return;
                    }
                }
                // Runs outside the lock so that startRecord, stopRecord and quit do not block
                // while audio is captured.
                record();
            }
        } finally {
            this.running = false;
            this.recorderState = RecorderState.STOPPED;
        }
    }

    private void record() {
        int rate = this.narrowband ? 8000 : 16000;
        int samples;
        synchronized (this.vocoder) {
            this.vocoder.initEncoder();
            this.vocoderInitialized = true;
            // If getPcmLen returned 320, each chunk at 16000 Hz would hold 20 ms of audio.
            samples = this.vocoder.getPcmLen();
        }
        int minBuffer = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        String error = null;
        AudioRecord record = null;
        try {
            record = new AudioRecord(this.audioSource, rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(minBuffer, samples * 4));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                error = "AudioRecord not initialized";
            }
        } catch (Exception e) {
            error = e.toString();
        }
        if (error == null) {
            this.audioRecord = record;
            if (this.preferredDevice != null && this.tunables.allowInputAudioPathConfiguration) {
                record.setPreferredDevice(this.preferredDevice);
            }
            RoutingChangeListener routing = new RoutingChangeListener(this, 0);
            record.addOnRoutingChangedListener(routing, this.mainHandler);
            Debugger.i("Recorder", "start recording rate=" + rate + ", source=" + this.audioSource + ", samples=" + samples);
            record.startRecording();
            synchronized (this) {
                // A stopRecord that arrived during setup leaves the state at STOPPING instead.
                if (this.recorderState == RecorderState.STARTING) {
                    this.recorderState = RecorderState.RECORDING;
                }
            }
            StreamListener observer = this.listener.getRecordObserver();
            if (observer != null) {
                observer.onStarted();
            }
            while (this.startRequested && !this.quitRequested) {
                // A fresh array per chunk, so a chunk the observer has queued is not overwritten
                // by the next read.
                short[] pcm = new short[samples];
                int read = 0;
                // A read may return fewer samples than asked; a stop part-way leaves read below
                // samples, and that partial chunk is dropped below.
                while (read < samples && this.startRequested) {
                    int n = record.read(pcm, read, samples - read);
                    if (n < 0) {
                        error = "AudioRecord.read: " + n;
                        break;
                    }
                    read += n;
                }
                if (error != null) {
                    break;
                }
                if (read == samples && this.deliverAudio) {
                    observer = this.listener.getRecordObserver();
                    if (observer != null) {
                        observer.onSamples(pcm);
                        // each chunk is sent as soon as it is queued, while the user speaks
                        observer.onStarted();
                    }
                }
            }
            record.removeOnRoutingChangedListener(routing);
            try {
                record.stop();
            } catch (IllegalStateException e) {
                Debugger.w("Recorder", "stop: " + e);
            }
        }
        // An AudioRecord that was built but never initialised is released here too.
        if (record != null) {
            record.release();
        }
        this.audioRecord = null;
        synchronized (this.vocoder) {
            this.vocoder.cleanupEncoder();
            this.vocoderInitialized = false;
        }
        synchronized (this) {
            // A start request that arrived during the session is cleared, so the thread waits for
            // a new startRecord.
            this.startRequested = false;
            this.recorderState = RecorderState.STOPPED;
        }
        final AudioController controller = this.listener;
        // A failure is reported to the observer on this thread with status 2 and no
        // recorderStopped; a normal stop posts recorderStopped to the main thread.
        if (error != null) {
            Debugger.e("Recorder", "recording failed: " + error);
            StreamListener observer = controller.getRecordObserver();
            if (observer != null) {
                observer.onStatusCode(2, error);
            }
        } else {
            Debugger.i("Recorder", "recording stopped");
            this.mainHandler.post(controller::recorderStopped);
        }
    }
}
