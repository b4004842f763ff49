/*
 * Immutable pair of flags, one for whether the playback screen shows and one for whether playback
 * changed, compared field by field.
 */
package app.snackbar;

public final class PlayBackState {
    public final boolean showPlayBackScreen;
    public final boolean playBackChanged;

    public PlayBackState(boolean flag, boolean flag1) {
        showPlayBackScreen = flag;
        playBackChanged = flag1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayBackState)) {
            return false;
        }
        PlayBackState playbackstate = (PlayBackState) obj;
        if (showPlayBackScreen != playbackstate.showPlayBackScreen) {
            return false;
        }
        return playBackChanged == playbackstate.playBackChanged;
    }

/**
 * The hash is 31 times the screen flag's hash plus the changed flag's hash; Boolean.hashCode gives
 * 1231 for true and 1237 for false, so show=true and changed=false yield 1231*31+1237 = 39398.
 */
@Override
public final int hashCode() { return Boolean.hashCode(playBackChanged) + (Boolean.hashCode(showPlayBackScreen) * 31); }

    @Override
    public final String toString() {
        return (new StringBuilder("PlayBackState(showPlayBackScreen=")).append(showPlayBackScreen).append(", playBackChanged=").append(playBackChanged).append(")").toString();
    }
}
