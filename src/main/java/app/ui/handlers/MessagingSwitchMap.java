/*
 * Builds at class load two ordinal-indexed tables: one for permission ids, where only
 * READ_MEDIA_IMAGES is numbered (1), and one for messaging destinations, numbered 1 to 5.
 * Constants not listed keep 0, which matches none of the listed numbers.
 */
package app.ui.handlers;

import com.milalia.eptt.android.permissions.PermissionIdEnum;
import com.milalia.eptt.android.util.messaging.MessagingDestination;

public abstract class MessagingSwitchMap {
    public static final int[] $SwitchMap$com$milalia$eptt$android$permissions$PermissionIdEnum;
    public static final int[] $SwitchMap$com$milalia$eptt$android$util$messaging$MessagingDestination;

    static {
        int[] permissionMapping = new int[PermissionIdEnum.values().length];
        try {
            permissionMapping[PermissionIdEnum.READ_MEDIA_IMAGES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$permissions$PermissionIdEnum = permissionMapping;
        // CONTACT_LIST is 1, GROUP_CHANNEL_LIST is 2, MESSAGE_LIST is 3, RECENT_LIST is 4 and
        // ADHOC_CALL is 5. Each try lets one constant absent at run time fail without stopping the
        // rest.
        int[] destinationMapping = new int[MessagingDestination.values().length];
        try {
            destinationMapping[MessagingDestination.CONTACT_LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            destinationMapping[MessagingDestination.GROUP_CHANNEL_LIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            destinationMapping[MessagingDestination.MESSAGE_LIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            destinationMapping[MessagingDestination.RECENT_LIST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            destinationMapping[MessagingDestination.ADHOC_CALL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$util$messaging$MessagingDestination = destinationMapping;
    }
}
