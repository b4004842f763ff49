/*
 * Builds a table once, at class load, from each RecordingPlaybackState.States ordinal to a small
 * case number. PAUSED maps to 1, STOPPED to 2, PLAYING to 3, and any other constant to 0. A switch
 * on a state can index this array with ordinal() and branch on the stored number.
 */
package app.events.dispatch;

import com.milalia.eptt.android.domain.RecordingPlaybackState;

/**
 * Switch table for {@code RecordingPlaybackState$States} values.
 */
public abstract class PlaybackStateSwitchMap {
    public static final int[] $SwitchMap$com$milalia$eptt$android$domain$RecordingPlaybackState$States;

    static {
        // The length equals the enum's constant count, so any ordinal is a valid index.
        int[] map = new int[RecordingPlaybackState.States.values().length];
        // A constant absent at run time raises NoSuchFieldError. Catching it leaves that slot at 0
        // instead of failing class loading.
        try {
            map[RecordingPlaybackState.States.PAUSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RecordingPlaybackState.States.STOPPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RecordingPlaybackState.States.PLAYING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$milalia$eptt$android$domain$RecordingPlaybackState$States = map;
    }
}
