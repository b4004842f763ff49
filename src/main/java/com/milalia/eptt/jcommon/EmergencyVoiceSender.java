/*
 * Queues encoded voice blobs for an emergency call and sends them to a downstream StreamListener
 * in bursts of about one second of audio. Blobs arrive through onData, or as PCM through
 * onSamples, which encodes them. sendNextBurst sends a burst, keeps the sent blobs in sentBlobs
 * and schedules a BurstTimerTask to call it again. Sending happens only while running is true, and
 * once the queue drains with recording false the kept blobs are dropped and the listener and
 * sender are told delivery finished. pendingBlobs is locked for queue changes because the timer
 * and the producers share it.
 */
package com.milalia.eptt.jcommon;

import java.util.Vector;

import com.milalia.eptt.core.platform.ByteBuf;
import com.milalia.eptt.core.platform.StreamListener;

import app.messagedb.TimerScheduler;
import app.voice.AudioController;

public final class EmergencyVoiceSender implements StreamListener {

    public final AudioController encoder;
    public final TimerScheduler scheduler;

    /**
     * Receives each sent blob and the start and stop signals; it must be set before sendNextBurst
     * runs.
     */
    public StreamListener sender;
    public VoiceEventListener listener;

    public final Vector pendingBlobs = new Vector();
    public final Vector sentBlobs = new Vector();

    /**
     * Cleared by stop; sendNextBurst only sends and reschedules while it is true.
     */
    public boolean running;
    /**
     * While true, an empty queue means more audio may still arrive, so delivery is not yet
     * reported finished.
     */
    public boolean recording;
    /**
     * Time the last burst timer was scheduled, 0 before any; used to shorten the next delay.
     */
    public long lastBurst;

    public EmergencyVoiceSender(final AudioController encoder, TimerScheduler scheduler) {
        Debugger.i("EV", "EmergencyVoice: " + encoder);
        this.encoder = encoder;
        this.scheduler = scheduler;

        running = false;
        recording = false;
        lastBurst = 0;
    }

    /**
     * Empties both queues and clears running, so the next timer call sends nothing and reports
     * completion if recording is false.
     */
    public final void stop() {
        Debugger.i("EV", "quit: " + running);

        synchronized (sentBlobs) {
            while (!sentBlobs.isEmpty()) {
                sentBlobs.removeElementAt(0);
            }
        }

        synchronized (pendingBlobs) {
            while (!pendingBlobs.isEmpty()) {
                pendingBlobs.removeElementAt(0);
            }
        }

        running = false;
    }

    public final void sendNextBurst() {
        final int BLOB_TIME = 1000;
        final int EXPIRATION = 950;

        long delta = System.currentTimeMillis() - lastBurst;

        // Ceiling division of one second by the blob length, taken as encoder.remaining() times 20
        // ms. Example: remaining() of 3 gives 60 ms, and 1000 / 60 is 16 with remainder 40, so 17
        // blobs per burst.
        final int blobMillis = encoder.remaining() * 20;
        final int blobsInOneBurst = BLOB_TIME / blobMillis
                + (BLOB_TIME % blobMillis > 0 ? 1 : 0);
        Debugger.i("EV", "sendNextBurst: " + blobsInOneBurst + " blobs per burst");
        int numSent = 0;

        while (running && (pendingBlobs.size() > 0) && (numSent < blobsInOneBurst)) {
            ByteBuf cb;
            synchronized (pendingBlobs) {
                cb = (ByteBuf) pendingBlobs.elementAt(0);
                pendingBlobs.removeElementAt(0);
            }
            // The sender gets the clone while the original is kept in sentBlobs, so it can be
            // queued again if sending stops.
            ByteBuf cloneCb = cb.clone();
            sentBlobs.add(cb);

            sender.onData(cloneCb);
            numSent++;
        }

        if (numSent > 0) {
            sender.onStarted();
        }
        if (pendingBlobs.isEmpty() && !recording) {
            Debugger.i("EV", "done sending blobs. dump them.");
            while (!sentBlobs.isEmpty()) {
                sentBlobs.removeElementAt(0);
            }
            if (this.listener != null) {
                listener.voiceDeliveryComplete();
            }
            sender.onStop();
        } else {
            // Stopped mid-message: the pending blobs are appended to sentBlobs and the whole list
            // is moved back to pendingBlobs, so the queue again starts with the first blob sent.
            if (!running) {
                int nQ = 0;
                synchronized (pendingBlobs) {
                    while (!pendingBlobs.isEmpty()) {
                        ByteBuf lcb = (ByteBuf) pendingBlobs.elementAt(0);
                        pendingBlobs.removeElementAt(0);
                        sentBlobs.add(lcb);
                        nQ++;
                    }
                    Debugger.i("EV", "did not finish sending blobs. re-queue " + nQ + " blobs");
                    while (!sentBlobs.isEmpty()) {
                        ByteBuf lcb = (ByteBuf) sentBlobs.elementAt(0);
                        sentBlobs.removeElementAt(0);
                        pendingBlobs.add(lcb);
                    }
                }
            } else {
                // shorten the delay by however much the last burst overran one second
                long delay = (lastBurst > 0 && delta > BLOB_TIME)
                        ? Math.max(0, EXPIRATION - (delta - BLOB_TIME))
                        : EXPIRATION;
                // Example: a burst 1100 ms after the previous one gives 950 - 100 = 850 ms, and
                // overruns of 1950 ms or more give 0.
                Debugger.i("EV", "schedule burst timer for " + delay);

                scheduler.schedule(new BurstTimerTask(this), delay);
                lastBurst = System.currentTimeMillis();
            }
        }
    }

    @Override
    public final void onStarted() {
    }

    /**
     * The recorder stopping is reported to the listener as recording complete.
     */
    @Override
    public final void onStop() {
        if (listener != null) {
            listener.voiceRecordComplete();
        }
    }

    @Override
    public final void onData(ByteBuf data) {
        synchronized (pendingBlobs) {
            pendingBlobs.add(data);
        }
    }

    /**
     * Encodes PCM samples into a blob, sets its frame marker from appendWithFlag and queues it; a
     * failed encode is logged and the samples are dropped.
     */
    @Override
    public final void onSamples(short[] samples) {
        ByteBuf encoded = encoder.fromShorts(samples);
        if (encoded != null) {
            encoded.marker = encoder.appendWithFlag(encoded, false);
            synchronized (pendingBlobs) {
                pendingBlobs.add(encoded);
            }
        } else {
            Debugger.w("EV", "Failed to encode PCM data");
        }
    }

    @Override
    public final void onStatusCode(int code, String msg) {
        Debugger.e("EV", "recorder error " + code);
        if (listener != null) {
            listener.voiceRecordError(code);
        }
    }
}
