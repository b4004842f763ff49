/*
 * Holds one HeadsetManager, fixed at construction.
 */
package com.milalia.eptt.android.service;

public final class SettingsHolder {
    public final HeadsetManager settings;

    public SettingsHolder(HeadsetManager callHistory) {
        this.settings = callHistory;
    }
}
