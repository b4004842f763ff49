package app.voice;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.milalia.eptt.jcommon.Debugger;

/**
 * One thread class for several jobs, picked by kind: kind 0 is an
 * {@link AudioPlayer}'s playback thread (kept in the player's {@code sink}; the player's audio route
 * listener reads the player back from it), kind 2 the recents database's "RdbVacuum" thread.
 */
public final class VacuumThread extends Thread {
    public final int kind;
    /** What the job works on: the AudioPlayer for kind 0, the recents database for kind 2. */
    public final Object player;

    public VacuumThread(int kind, Object player) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void run() {
        vacuum();
    }

    /**
     * Runs the job. For a player, its playback (see {@link #playback}), then the end of it: under the player's lock it is marked not
     * playing and without track (the fields the controller checks before starting a player), the
     * thread is let go and the controller is told that the player stopped. For the recents database, its VACUUM.
     */
    public final void vacuum() {
        if (kind == 0) {
            AudioPlayer audioPlayer = (AudioPlayer) player;
            playback(audioPlayer);
            synchronized (audioPlayer) {
                audioPlayer.playing = false;
                audioPlayer.track = null;
            }
            audioPlayer.sink = null;
            if (audioPlayer.controller != null) {
                audioPlayer.controller.onPlayerStopped(audioPlayer);
            }
        } else if (kind == 2) {
            ((app.messagedb.RecentsDatabase) player).vacuum();
        }
    }

    /**
     * Kind 0's job: plays the player's queue through a new AudioTrack until the player is stopped or runs dry; once
     * the tones queued on it have been played out, the controller is told.
     */
    public final void playback(AudioPlayer p) {
        int rate = p.narrowband ? 8000 : 16000;
        int bufferSize = Math.max(p.narrowband ? p.minBufferNb : p.minBufferWb, p.frameSize);
        AudioTrack track;
        try {
            track = new AudioTrack(p.audioAttributes, new AudioFormat.Builder().setSampleRate(rate)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO).setEncoding(AudioFormat.ENCODING_PCM_16BIT).build(),
                    bufferSize, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
            if (track.getState() != AudioTrack.STATE_INITIALIZED) {
                track.release();
                Debugger.e(p.tag, "AudioTrack not initialized");
                return;
            }
        } catch (Exception e) {
            Debugger.e(p.tag, "AudioTrack failed: " + e);
            return;
        }
        synchronized (p) {
            p.track = track;
        }
        if (p.preferredDevice != null) {
            p.setPreferredDevice(p.preferredDevice);
        }
        RoutingChangeListener routing = new RoutingChangeListener(this, 1);
        track.addOnRoutingChangedListener(routing, p.handler);
        p.updateDecoder();
        Debugger.i(p.tag, "play rate=" + rate + ", buffer=" + bufferSize);
        track.play();
        int silentFrames = 0;
        boolean tonesQueued = false;
        while (true) {
            AudioBlob blob = null;
            synchronized (p.queue) {
                if (!p.queue.isEmpty()) {
                    blob = (AudioBlob) p.queue.remove(0);
                }
            }
            if (blob != null) {
                silentFrames = 0;
                if (blob.kind == 1) {
                    short[] pcm = null;
                    if (p.decoder != null) {
                        synchronized (p.decoder) {
                            pcm = p.decoder.decode(blob.data);
                        }
                    }
                    if (pcm != null) {
                        track.write(pcm, 0, pcm.length);
                    }
                } else {
                    track.write(blob.data, blob.offset, blob.length);
                    tonesQueued = true;
                }
                continue;
            }
            if (tonesQueued && p.controller != null) {
                tonesQueued = false;
                p.controller.onTonesPlayed(p);
            }
            long delay = 0;
            boolean restarted = false;
            synchronized (p) {
                // a beep queued while the player was stopping restarts it
                if (!p.playing && p.beepPending) {
                    Debugger.i(p.tag, "restart player");
                    p.playing = true;
                    p.beepPending = false;
                    silentFrames = 0;
                    restarted = true;
                }
                // a stopped player keeps its track for the stop's delay, then ends
                if (!p.playing) {
                    delay = p.delayTime;
                    p.delayTime = 0;
                    if (delay <= 0) {
                        break;
                    }
                }
            }
            if (restarted) {
                p.updateDecoder();
            }
            if (delay > 0) {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    Debugger.w(p.tag, "stop delay interrupted");
                }
                continue;
            }
            // dry while playing: silence, credited while data is expected, up to playerMaxNumSilentFrames in a row
            track.write(p.silence, 0, p.frameSize);
            if (p.expectData) {
                p.silenceCredit++;
                if (++silentFrames >= p.tunables.playerMaxNumSilentFrames) {
                    if (p.continuousPlayback) {
                        p.setExpectData(false);
                    } else {
                        Debugger.i(p.tag, "player ran dry");
                        synchronized (p) {
                            p.playing = false;
                        }
                    }
                }
            }
        }
        Debugger.i(p.tag, "AUDIO PLAYER STOP");
        track.removeOnRoutingChangedListener(routing);
        try {
            track.stop();
        } catch (IllegalStateException e) {
            Debugger.w(p.tag, "stop: " + e);
        }
        track.release();
        p.updateDecoder();
    }
}
