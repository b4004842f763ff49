/*
 * Holds a table from PermissionIdEnum ordinal to a case number, where WRITE_EXTERNAL_STORAGE maps
 * to 1 and all other constants stay 0.
 */
package app.ui.handlers;

import com.milalia.eptt.android.permissions.PermissionIdEnum;

/**
 * Maps PermissionIdEnum ordinals to switch case labels.
 */
public abstract class PermissionIdSwitchMap2 {
    public static final int[] $SwitchMap$com$milalia$eptt$android$permissions$PermissionIdEnum;

    static {
        int[] map = new int[PermissionIdEnum.values().length];
        try {
            // If the constant does not exist at run time, the NoSuchFieldError is caught and its
            // slot stays 0.
            map[PermissionIdEnum.WRITE_EXTERNAL_STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$milalia$eptt$android$permissions$PermissionIdEnum = map;
    }
}
