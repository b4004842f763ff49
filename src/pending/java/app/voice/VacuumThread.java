package app.voice;

/**
 * One thread class for the jobs the decompiler merged into it, picked by kind: kind 0 is an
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
     * Runs the job. For a player, the end of its playback: under the player's lock it is marked not
     * playing and without track (the fields the controller checks before starting a player), the
     * thread is let go and the controller is told that the player stopped. For the recents database, its VACUUM.
     */
    public final void vacuum() {
        if (kind == 0) {
            AudioPlayer audioPlayer = (AudioPlayer) player;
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
}
