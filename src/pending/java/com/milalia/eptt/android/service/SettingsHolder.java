package com.milalia.eptt.android.service;

import eptt.dispatch.CallHistory;

/**
 * Holds the call history under the name settings.
 */
public final class SettingsHolder {
    public final CallHistory settings;

    public SettingsHolder(CallHistory callHistory) {
        this.settings = callHistory;
    }
}
