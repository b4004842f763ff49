/*
 * Builds the item list for a settings screen. Each addPreference call runs a configuring lambda on
 * a fresh app.prefscreen.ScreenBuilder, packs its preference, categories and show values into a
 * Group2, and appends that to items.
 */
package com.milalia.eptt.android.settings.dsl;

import app.prefscreen.Group2;

import androidx.preference.Preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ScreenBuilder {
    public final ArrayList items = new ArrayList();
    public Function1<? super Group2, Unit> onGroupClick = group -> Unit.INSTANCE;

    public final void addPreference(Function1<? super app.prefscreen.ScreenBuilder, ?> function1) {
        app.prefscreen.ScreenBuilder screenBuilder = new app.prefscreen.ScreenBuilder();
        function1.invoke(screenBuilder);
        Group2 group = new Group2(screenBuilder.preference, screenBuilder.categories, screenBuilder.show);
        Preference preference = group.preference;
        if (preference != null) {
            // onGroupClick is read when the click happens, so a handler assigned after the group
            // was added still gets it. Returning true marks the click as consumed.
            preference.setOnPreferenceClickListener(clicked -> {
                onGroupClick.invoke(group);
                return true;
            });
        }
        this.items.add(group);
    }
}
