package com.milalia.eptt.android.settings;

import androidx.annotation.Keep;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Events the settings fragment sends to the activity that hosts it.
 */
public final class SettingsFragmentEvents {
    public final MutableSharedFlow<Event> flow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public SharedFlow<Event> getEvents() {
        return flow;
    }

    /**
     * Kept so the enum survives code shrinking.
     */
    @Keep
    public enum Event {
        GroupSettingNavigation
    }
}
