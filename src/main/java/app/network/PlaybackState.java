package app.network;

import app.text.Checks;

import com.milalia.eptt.android.domain.RecordingPlaybackState;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.recording.RecordedTalkBurst;

/**
 * A playback state object containing the information about the current playback status.
 */
public final class PlaybackState {
    /**
     * Must be set before setPlaybackState is called, because the log line dereferences the current
     * state's name.
     */
    public RecordingPlaybackState.States playbackState;
    public RecordedTalkBurst talkBurst;
    public int currentPosition;
    public int playbackSpeed;
    public int totalDuration;

    public final void setPlaybackState(RecordingPlaybackState.States value) {
        Checks.checkParameter("value", value);
        // Logs the old and new state names before assigning; a null new value is rejected by the
        // check above.
        Debugger.i("CPBUC", "changing playbackState from state=" + this.playbackState.name() + "->" + value.name());
        this.playbackState = value;
    }

    /** The current talk burst's duration, in frames: the position the progress ends at. */
    public final int getCurrentDuration() {
        return this.playbackSpeed;
    }

    public final void setCurrentDuration(int duration) {
        this.playbackSpeed = duration;
    }
}
