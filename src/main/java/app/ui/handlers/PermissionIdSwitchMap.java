/*
 * Builds at class load a PermissionIdEnum ordinal table in which READ_MEDIA_IMAGES maps to 1 and
 * every other permission id maps to 0.
 */
package app.ui.handlers;

import com.milalia.eptt.android.permissions.PermissionIdEnum;

public abstract class PermissionIdSwitchMap {
    public static final int[] $SwitchMap$com$milalia$eptt$android$permissions$PermissionIdEnum;

    static {
        int[] mapping = new int[PermissionIdEnum.values().length];
        try {
            mapping[PermissionIdEnum.READ_MEDIA_IMAGES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$permissions$PermissionIdEnum = mapping;
    }
}
