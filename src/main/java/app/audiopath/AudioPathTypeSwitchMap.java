/*
 * Builds a switch table once, at class load, from AudioPathList.Type ordinals: ACTIVE maps to 1,
 * AVAILABLE to 2, UNINITIALIZED to 3 and any other constant to 0.
 */
package app.audiopath;

import com.milalia.eptt.android.domain.audiopath.AudioPathList;

public abstract class AudioPathTypeSwitchMap {

    public static final int[] $SwitchMap$com$milalia$eptt$android$domain$audiopath$AudioPathList$Type;

    static {
        int[] mapping = new int[AudioPathList.Type.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves its slot at 0
        // and the others are still filled.
        try {
            mapping[AudioPathList.Type.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AudioPathList.Type.AVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AudioPathList.Type.UNINITIALIZED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$domain$audiopath$AudioPathList$Type = mapping;
    }
}
