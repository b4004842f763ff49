/*
 * Table turning DwellTimer.State ordinals into case numbers 1 to 4 for switches over that enum.
 * Unlisted ordinals stay 0, and each entry's own try skips a constant missing at run time.
 */
package app.chat;

import com.milalia.eptt.android.model.DwellTimer;

public abstract class DwellTimerStateSwitchMap {
    public static final int[] $SwitchMap$com$milalia$eptt$android$model$DwellTimer$State;

    static {
        int[] mapping = new int[DwellTimer.State.values().length];
        try {
            mapping[DwellTimer.State.PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DwellTimer.State.EXPIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DwellTimer.State.CREATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DwellTimer.State.DWELLING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$model$DwellTimer$State = mapping;
    }
}
