/*
 * Enum with one event constant; its entries list is built once from values() at class load.
 */
package com.milalia.eptt.android.settings;

import androidx.annotation.Keep;

@Keep
public enum SettingsFragmentEvents$Event {
    GroupSettingNavigation;

    private static final d6.a_2 ENTRIES;
    static {
        ENTRIES = kotlin.enums.a_2.a(values());
    }
    public static d6.a_2 getEntries() {
        return ENTRIES;
    }
}
