package com.milalia.eptt.android.settings.dsl;

import groups.PreferenceGroup;
import groups.PreferenceGroupBuilder;

import androidx.preference.Preference;

import functions.Callback;

import java.util.ArrayList;

/**
 * Collects the preference groups of one settings screen, in the order they are added.
 */
public final class ScreenBuilder {
    public final ArrayList items = new ArrayList();
    public Callback onGroupClick = ScreenBuilder$onGroupClick$1.a;

    /**
     * The callback fills a fresh builder; its preference, categories and show flag are then frozen
     * into a group.
     */
    public final void addPreference(Callback function1) {
        PreferenceGroupBuilder screenBuilder = new PreferenceGroupBuilder();
        function1.invoke(screenBuilder);
        PreferenceGroup group = new PreferenceGroup(screenBuilder.preference, screenBuilder.categories, screenBuilder.show);
        Preference preference = group.preference;
        // Only a group that has a preference gets a click handler bound to this builder and that
        // group.
        if (preference != null) {
            preference.f = new androidx.fragment.app.c_2(this, 2, group);
        }
        this.items.add(group);
    }
}
