/*
 * Runs when a channel-name announcement finishes. It releases the player it was given, clears the
 * controller's channelPlayer and starts the next pending announcement.
 */
package app.voice;

import android.media.MediaPlayer;

import com.milalia.eptt.jcommon.Debugger;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioController controller;

    public PlaybackCompletionListener(AudioController audioController) {
        this.controller = audioController;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioController audioController = this.controller;
        // Makes a null controller fail before the player is released.
        audioController.getClass();
        Debugger.v("Audio", "finished playing channel name");
        // Releases the player passed to the callback, not the controller's field.
        mediaPlayer.release();
        audioController.channelPlayer = null;
        audioController.playPendingChannelAnnouncement();
    }
}
