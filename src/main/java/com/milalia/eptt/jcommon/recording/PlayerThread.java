/*
 * Plays one recorded talk burst on its own thread for a RecordedCallPlayer, reading voice blobs
 * from the burst's file and feeding them to the native voice output. It loads the burst's key and
 * nonce into the native layer, starts native playback, then loops in passes of up to 50 frames
 * with a sleep between passes. Pause and stop arrive through the player's paused and stopped
 * flags, read under the player's monitor, and the thread waits on that monitor while paused. On
 * exit it stops native playback, resets the player so a new play can start, and closes the reader.
 */
package com.milalia.eptt.jcommon.recording;

import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.ByteBuf;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.BlobRecordingReader;
import java.security.SignatureException;

import java.io.File;

public final class PlayerThread extends Thread {
    /**
     * Must be set before start(), because run dereferences it at once; play sets it between
     * construction and start.
     */
    public RecordedTalkBurst burst = null;
    public final RecordedCallPlayer player;

    public PlayerThread(final RecordedCallPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        DebugLog.debug0(8, "RCP: player start");

        boolean failed = false;
        try {
            final File audioFile = new File(player.directory, burst.getFilename());
            // Stored in the player rather than a local so skipForward and skipReverse, called on
            // other threads, can reach the open reader.
            player.blobReader = new BlobRecordingReader(audioFile, new PlaybackBinding(player.voice, player.keys));

            DebugLog.debug1(8, "RCP: set keys for burst playback, gss=", burst.globalSequenceStart);
            DebugLog.debug1(32, "RCP: key=", "<redacted>");
            DebugLog.debug1(32, "RCP: nonce=", Helpers.toHexString(burst.nonce));

            // Set the recorded call key in the native layer.
            if (!player.keys.nativeVoicePrivacy.setRecordedCallKey(burst.key, burst.nonce, burst.globalSequenceStart)) {
                // A false return becomes a SignatureException, which the outer catch reports as a
                // GENERAL error.
                throw new SignatureException("JNI Failure");
            }

            // Open the player from the native audio player.
            final int e = player.voice.startRecordedVoicePlayback();
            if (e == 0) {
                // Successful player startup. Notify the listener.
                player.listener.playbackStarted(burst, burst.index, burst.totalFrames);
            } else {
                DebugLog.debug1(1, "RCP: PLAYER_STARTUP_FAILURE: ", e);
                // The early return still runs the finally block; failed is set first so
                // playbackComplete is not sent after this error.
                failed = true;
                player.listener.playbackError(burst, RecordedCallPlayerInterface.Listener.Error.PLAYER_STARTUP_FAILURE, "Failed to start player");
                return;
            }

            // Starting from the current time means the first progress callback comes only after
            // about a second of playback.
            long lastPlayerUpdate = System.currentTimeMillis();
            while (player.blobReader.hasData()) {
                boolean shouldPause;
                // The flags are read under the player's monitor because play, pause, resume and
                // stop change them while holding the same lock.
                synchronized (player) {
                    if (player.stopped) {
                        DebugLog.debug0(8, "RCP: stopping");
                        break;
                    }

                    shouldPause = player.paused;
                }

                if (shouldPause) {
                    DebugLog.debug0(8, "RCP: pausing");

                    // Notify the listener that we're paused.
                    player.listener.playbackPaused(burst);

                    // Zeroing the timestamp makes the first blob after resuming send a progress
                    // update at once, since 0 + 1000 is below any current time.
                    lastPlayerUpdate = 0;
                    // Wait until we're resumed or stopped, then check the playback state again.
                    try {
                        synchronized (player) {
                            // Rechecking the condition in a loop guards against spurious wakeups;
                            // the continue then restarts the outer loop, which rechecks stopped
                            // before playing.
                            while (player.paused && !player.stopped) {
                                player.wait();
                            }
                            continue;
                        }
                    } catch (final InterruptedException x) {
                        DebugLog.debug0(8, "RCP: exception thread");
                    }
                }

                DebugLog.debug0(8, "RCP: waking up");

                int framesPlayedThisPass = 0;
                // A pass ends after 50 frames, counted from appendWithFlag's return values, when
                // the reader runs dry, or on a null blob; the count can pass 50 if one append
                // reports several frames.
                while (framesPlayedThisPass < 50 && player.blobReader.hasData() && player.blobReader.hasData()) {
                    // Get the next available voice blob from the blob reader.
                    ByteBuf voiceBlob = player.blobReader.nextBlob();
                    if (voiceBlob == null) {
                        // Notify the listener of the error.
                        DebugLog.debug0(1, "RCP: PLAYBACK_FAILURE");
                        // The break ends only this pass; failed stays true, so playbackComplete is
                        // not sent when the thread exits.
                        failed = true;
                        player.listener.playbackError(burst, RecordedCallPlayerInterface.Listener.Error.PLAYBACK_FAILURE, "Failed to get next available voice blob");
                        break;
                    }

                    int appended = player.voice.appendWithFlag(voiceBlob, false);
                    framesPlayedThisPass += appended;
                    int bfp = player.blobReader.getPosition();
                    DebugLog.debug1(8, "RCP: play frames=", appended);

                    player.voice.playRecordedVoiceBlob(voiceBlob);

                    long current = System.currentTimeMillis();
                    // Progress is throttled to about one callback per second; the first argument
                    // is the reader's position in this burst, and the second is that position
                    // offset by callFrameStart, the burst's start within the whole call.
                    if ((lastPlayerUpdate + 1000) < current) {
                        // Notify the listener.
                        player.listener.playbackProgress(burst, bfp, burst.callFrameStart + bfp);
                        lastPlayerUpdate = current;
                    }
                }

                // Sleep 20ms per frame played, minus 4 frames.
                try {
                    // Example: 50 frames gives 50*20-80 = 920 ms. With fewer than four frames the
                    // value is negative, Thread.sleep throws, and the empty catch skips the sleep.
                    long sleepMillis = (framesPlayedThisPass * 20) - 80;
                    DebugLog.debug3(8, "RCP: sleep=", sleepMillis, ", framesPlayedThisPass=", framesPlayedThisPass);

                    Thread.sleep(sleepMillis);
                } catch (final Exception x) {
                }
            }
        } catch (final Exception x) {
            DebugLog.debug1(1, "RCP: GENERAL: ", x);
            DebugLog.exception(x);

            // Notify the listener and close out the player thread.
            failed = true;
            player.listener.playbackError(burst, RecordedCallPlayerInterface.Listener.Error.GENERAL, "Playback exception");
        } finally {
            // Stop/close the jni player
            synchronized (player) {
                player.voice.stopRecordedVoicePlayback();

                player.paused = true;
                player.stopped = true;
                player.playerThread = null;
            }

            BlobRecordingReader reader = player.blobReader;
            if (reader != null)
                reader.close();

            // Notify the listener unless playback failed.
            if (!failed) {
                player.listener.playbackComplete(burst);
            }


            DebugLog.debug0(8, "RCP: player exit");
        }
    }
}
