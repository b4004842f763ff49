/*
 * Builds a table at class load from CommonUseCase$ReconnectionEnum ordinals to case numbers. Only
 * RECONNECT_SKIP maps to 1 and every other constant reads 0, so a switch on this table can test
 * for that one case.
 */
package app.snackbar;

import com.milalia.eptt.android.domain.CommonUseCase$ReconnectionEnum;

/**
 * Switch table for {@code CommonUseCase$ReconnectionEnum} values.
 */
public abstract class ReconnectionEnumSwitchMap {
    public static final int[] $SwitchMap$com$milalia$eptt$android$domain$CommonUseCase$ReconnectionEnum;

    static {
        int[] map = new int[CommonUseCase$ReconnectionEnum.values().length];
        try {
            // NoSuchFieldError is swallowed, so a missing constant leaves the table all zeros
            // instead of failing class loading.
            map[CommonUseCase$ReconnectionEnum.RECONNECT_SKIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$milalia$eptt$android$domain$CommonUseCase$ReconnectionEnum = map;
    }
}
