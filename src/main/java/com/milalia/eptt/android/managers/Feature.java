/*
 * Two features whose ordinals match the int codes that
 * FeatureManagerListener.doFeatureSupportCheck uses: 0 for MESSAGING and 1 for MAP.
 */
package com.milalia.eptt.android.managers;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum Feature {
    MESSAGING, MAP;

    // kotlin auto gen
    public static EnumEntries<Feature> getEntries() {
        return $ENTRIES;
    }

    private final static EnumEntries<Feature> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
