package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reads the settings the app declares as meta-data in its manifest (class names, hosts, flags).
 */
public final class InjectionHelper {
    private InjectionHelper() {
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The meta-data value named key as a string, or null when it is not declared. */
    public static String readSetting(Context context, String key) {
        Bundle bundle = metaData(context);
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get(key);
        return value != null ? value.toString() : null;
    }

    /** The meta-data value named key as a boolean; false when it is not declared. */
    public static boolean getBoolean(Context context, String key) {
        Bundle bundle = metaData(context);
        return bundle != null && bundle.getBoolean(key, false);
    }

    /** The class named by the meta-data value key, or null when it is not declared or not found. */
    public static Class<?> resolveClass(Context context, String key) {
        String name = readSetting(context, key);
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * The meta-data value named key as a set of strings: a string-array resource
     * (android:resource) or a comma-separated value; null when it is not declared.
     */
    public static Set<String> getStringSet(Context context, String key) {
        Bundle bundle = metaData(context);
        if (bundle == null || !bundle.containsKey(key)) {
            return null;
        }
        Object value = bundle.get(key);
        if (value instanceof Integer) {
            return new LinkedHashSet<>(Arrays.asList(context.getResources().getStringArray((Integer) value)));
        }
        Set<String> result = new LinkedHashSet<>();
        for (String part : String.valueOf(value).split(",")) {
            if (!part.trim().isEmpty()) {
                result.add(part.trim());
            }
        }
        return result;
    }

    /** Whether this phone has soft keys under a small screen with a keypad (the D-pad screens' soft-key phones). */
    public static boolean isSoftKeyDevice() {
        return com.milalia.eptt.android.common.tunable.PlatformTunablesHelper.tunables().hasSmallScreenWithKeypad;
    }
}
