/*
 * Logs channel-name playback errors; returning false makes MediaPlayer then call the completion
 * listener.
 */
package app.voice;

import android.media.MediaPlayer;

import com.milalia.eptt.jcommon.Debugger;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Debugger.e("Audio", "error playing channel name");
        return false;
    }
}
