/*
 * Switch table built at class load over AudioPathList.Type ordinals: AVAILABLE maps to 1 and every
 * other constant stays 0, as does AVAILABLE if that constant is missing at run time.
 */
package app.audiopath;

import com.milalia.eptt.android.domain.audiopath.AudioPathList;

public abstract class AvailableTypeSwitchMap {

    public static final int[] $SwitchMap$com$milalia$eptt$android$domain$audiopath$AudioPathList$Type;

    static {
        int[] mapping = new int[AudioPathList.Type.values().length];
        try {
            mapping[AudioPathList.Type.AVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$domain$audiopath$AudioPathList$Type = mapping;
    }
}
