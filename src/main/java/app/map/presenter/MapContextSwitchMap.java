/*
 * Builds a table indexed by MapContextEnum ordinal that holds a 1-based case number for each of
 * four constants. Each assignment catches NoSuchFieldError, so a constant that is absent at run
 * time leaves its slot at 0 and the others are still filled.
 */
package app.map.presenter;

import com.milalia.eptt.android.googlemap.domain.MapContextEnum;

public abstract class MapContextSwitchMap {
    public static final int[] $SwitchMap$com$milalia$eptt$android$googlemap$domain$MapContextEnum;

    static {
        int[] map = new int[MapContextEnum.values().length];
        try {
            map[MapContextEnum.ALL_CONTACTS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MapContextEnum.CONTACTS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MapContextEnum.GROUP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MapContextEnum.CURRENT_SELECTED_TX_CALL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$milalia$eptt$android$googlemap$domain$MapContextEnum = map;
    }
}
