/*
 * Describes each permission or feature by its type, scope, name and description resources and, for
 * PERMISSION ids, the Android permission strings to request. Strings that depend on the API level
 * are chosen once, when the enum class is initialised. Each constant is a process-wide singleton
 * that also carries one mutable field, the description text, which is set from outside. Inserting
 * or reordering constants therefore shifts the request code of every constant after the change.
 */
package com.milalia.eptt.android.permissions;

import android.os.Build;

import androidx.annotation.Keep;

import com.milalia.eptt.android.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The permissions and device features the app asks for. The ordinal is the request code of a
 * permission request. A PERMISSION id lists the runtime permissions it requests; a FEATURE id is
 * turned on in a settings screen and lists none.
 */
@Keep
public enum PermissionIdEnum {
    /**
     * LOCATION_SERVICE and LOCATION_SERVICE_BLE_SCAN use the same name and description texts and
     * differ only in scope.
     */
    LOCATION_SERVICE(PermissionTypeEnum.FEATURE, PermissionScopeEnum.PROVISIONED,
        R.string.permission_name_location_service, R.string.permission_desc_location_service, null),
    LOCATION_SERVICE_BLE_SCAN(PermissionTypeEnum.FEATURE, PermissionScopeEnum.CONTEXTUAL,
        R.string.permission_name_location_service, R.string.permission_desc_location_service, null),
    /**
     * LOCATION, LOCATION_FINE and BG_LOCATION each request a single location permission, so each
     * is granted or denied on its own.
     */
    LOCATION(PermissionTypeEnum.PERMISSION, PermissionScopeEnum.PROVISIONED,
        R.string.permission_name_location, R.string.permission_desc_location,
        new String[]{"android.permission.ACCESS_COARSE_LOCATION"}),
    LOCATION_FINE(PermissionTypeEnum.PERMISSION, PermissionScopeEnum.PROVISIONED,
        R.string.permission_name_location_fine, R.string.permission_desc_location_fine,
        new String[]{"android.permission.ACCESS_FINE_LOCATION"}),
    BG_LOCATION(PermissionTypeEnum.PERMISSION, PermissionScopeEnum.PROVISIONED,
        R.string.permission_name_bg_location, R.string.permission_desc_bg_location,
        new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}),
    /**
     * Notifications appear twice: POST_NOTIFICATIONS_PERMISSION requests the runtime permission,
     * and POST_NOTIFICATIONS is the feature variant with no permission list. Both are NECESSARY
     * and share their texts.
     */
    POST_NOTIFICATIONS_PERMISSION(PermissionTypeEnum.PERMISSION, PermissionScopeEnum.NECESSARY,
        R.string.permission_name_notifications, R.string.permission_desc_notifications,
        new String[]{"android.permission.POST_NOTIFICATIONS"}),
    POST_NOTIFICATIONS(PermissionTypeEnum.FEATURE, PermissionScopeEnum.NECESSARY,
        R.string.permission_name_notifications, R.string.permission_desc_notifications, null),
    /**
     * BLUETOOTH requests connect and scan together in one request, on every API level.
     */
    BLUETOOTH(PermissionTypeEnum.PERMISSION, PermissionScopeEnum.CONTEXTUAL,
        R.string.permission_name_bluetooth, R.string.permission_desc_bluetooth,
        new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"}),
    BLUETOOTH_SERVICE(PermissionTypeEnum.FEATURE, PermissionScopeEnum.CONTEXTUAL,
        R.string.permission_name_bluetooth_service, R.string.permission_desc_bluetooth_service, null),
    IGNORE_BATTERY_OPTIMIZATIONS(PermissionTypeEnum.FEATURE, PermissionScopeEnum.NECESSARY,
        R.string.permission_name_battery, R.string.permission_desc_battery, null),
    /**
     * READ_MEDIA_IMAGES and MANAGE_MEDIA_IMAGES have identical settings, and each calls
     * mediaImagePermissions for its own array.
     */
    READ_MEDIA_IMAGES(PermissionTypeEnum.PERMISSION, PermissionScopeEnum.CONTEXTUAL,
        R.string.permission_name_media_images, R.string.permission_desc_media_images, mediaImagePermissions()),
    MANAGE_MEDIA_IMAGES(PermissionTypeEnum.PERMISSION, PermissionScopeEnum.CONTEXTUAL,
        R.string.permission_name_media_images, R.string.permission_desc_media_images, mediaImagePermissions()),
    /**
     * On API 30 and above PHONE also asks for READ_PHONE_NUMBERS; below that it asks for
     * READ_PHONE_STATE only.
     */
    PHONE(PermissionTypeEnum.PERMISSION, PermissionScopeEnum.PROVISIONED,
        R.string.permission_name_phone, R.string.permission_desc_phone,
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? new String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS"}
            : new String[]{"android.permission.READ_PHONE_STATE"}),
    DATA_SAVER(PermissionTypeEnum.FEATURE, PermissionScopeEnum.NECESSARY,
        R.string.permission_name_data_saver, R.string.permission_desc_data_saver, null),
    /**
     * RECORD_AUDIO and RECORD_AUDIO_BG request the same permission under the same name; they
     * differ in scope and description text.
     */
    RECORD_AUDIO(PermissionTypeEnum.PERMISSION, PermissionScopeEnum.NECESSARY,
        R.string.permission_name_record_audio, R.string.permission_desc_record_audio,
        new String[]{"android.permission.RECORD_AUDIO"}),
    RECORD_AUDIO_BG(PermissionTypeEnum.PERMISSION, PermissionScopeEnum.PROVISIONED,
        R.string.permission_name_record_audio, R.string.permission_desc_record_audio_bg,
        new String[]{"android.permission.RECORD_AUDIO"}),
    /**
     * IMEI requests READ_PHONE_STATE, which PHONE includes too, so granting either also covers the
     * other's shared permission.
     */
    IMEI(PermissionTypeEnum.PERMISSION, PermissionScopeEnum.NECESSARY,
        R.string.permission_name_imei, R.string.permission_desc_imei,
        new String[]{"android.permission.READ_PHONE_STATE"}),
    CONTACTS(PermissionTypeEnum.PERMISSION, PermissionScopeEnum.CONTEXTUAL,
        R.string.permission_name_contacts, R.string.permission_desc_contacts,
        new String[]{"android.permission.GET_ACCOUNTS"}),
    SCHEDULE_EXACT_ALARM(PermissionTypeEnum.FEATURE, PermissionScopeEnum.PROVISIONED,
        R.string.permission_name_exact_alarm, R.string.permission_desc_exact_alarm, null),
    WINDOW_OVERLAY(PermissionTypeEnum.FEATURE, PermissionScopeEnum.PROVISIONED,
        R.string.permission_name_overlay, R.string.permission_desc_overlay, null),
    WRITE_EXTERNAL_STORAGE(PermissionTypeEnum.PERMISSION, PermissionScopeEnum.CONTEXTUAL,
        R.string.permission_name_storage, R.string.permission_desc_storage,
        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});

    /**
     * Built once from values(), so getEntries hands out the same list on every call.
     */
    private static final EnumEntries<PermissionIdEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final PermissionTypeEnum type;
    private final PermissionScopeEnum scope;
    private final int nameResId;
    private final int descriptionResId;
    /**
     * Null for every FEATURE id and non-null for every PERMISSION id.
     */
    private final String[] permissions;
    /** The description text; filled from a Context when the permission machine starts. */
    private String descriptionStr = "";

    PermissionIdEnum(PermissionTypeEnum type, PermissionScopeEnum scope, int nameResId, int descriptionResId,
                     String[] permissions) {
        this.type = type;
        this.scope = scope;
        this.nameResId = nameResId;
        this.descriptionResId = descriptionResId;
        this.permissions = permissions;
    }

    /** Full image access from API 33, with partial (user-selected) access from API 34. */
    private static String[] mediaImagePermissions() {
        // The newer level is tested first: API 34 also passes the API 33 test and would otherwise
        // get only the single permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES"};
        }
        // Below API 33, image access is requested through the external-storage read permission.
        return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    }

    public static EnumEntries<PermissionIdEnum> getEntries() {
        return $ENTRIES;
    }

    public final PermissionTypeEnum getType() {
        return type;
    }

    public final PermissionScopeEnum getScope() {
        return scope;
    }

    public final int getNameResId() {
        return nameResId;
    }

    public final int getDescriptionResId() {
        return descriptionResId;
    }

    /**
     * Returns the stored array itself, so writing into it changes it for every caller; feature ids
     * return null.
     */
    public final String[] getPermissions() {
        return permissions;
    }

    public final String getDescriptionStr() {
        return descriptionStr;
    }

    /**
     * The text lives on a singleton constant, so a later call overwrites it for every user in the
     * process.
     */
    public final void setDescriptionStr(String descriptionStr) {
        this.descriptionStr = descriptionStr;
    }

    /** Whether this id applies on this device: nothing here marks one unsupported, so every id does. */
    public final boolean getSupported() {
        return true;
    }
}
