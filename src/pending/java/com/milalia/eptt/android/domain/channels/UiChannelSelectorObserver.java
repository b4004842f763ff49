package com.milalia.eptt.android.domain.channels;

import kotlin.coroutines.CoroutineContext;


import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.injection.ServiceBindingManager;


import events.EventBuffer;

import app.voice.LogHelper;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener;
import com.milalia.eptt.android.sdklisteners.EschatEventListener;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import r6.Z_2;
import r6.g0_2;
/**
 * Collects channel selector events only while channel support is on; collectJob is null whenever
 * no collection is running.
 */
public final class UiChannelSelectorObserver implements CoroutineScope {
    public g0_2 collectJob;
    public final ChannelSelectorEventListener channelSelectorEventListener;
    public final EschatEventListener eschatEventListener;
    public final ChannelListUseCase channels;
    public final DialogFactory dialogFactory;
    public final EventBuffer eventBuffer;

    public UiChannelSelectorObserver(ChannelSelectorEventListener channelSelectorEventListener,
            EschatEventListener eschatEventListener, ChannelListUseCase channels, DialogFactory dialogFactory) {
        this.channelSelectorEventListener = channelSelectorEventListener;
        this.eschatEventListener = eschatEventListener;
        this.channels = channels;
        this.dialogFactory = dialogFactory;
        eventBuffer = new EventBuffer();
        Debugger.i("CHLSO", "init");
        ServiceBinder binder;
        CoreServiceManager manager;
        Boolean channelsEnabled;
        // Channel support counts as on only when the service is bound, has a manager and a
        // configuration, and feature key 23 is set; an unbound service leaves the flag null, which
        // is treated like off.
        if (ServiceBindingManager.isBound && (binder = ServiceBindingManager.binder) != null
                && (manager = binder.service.manager) != null) {
            Configuration configuration = manager.getConfiguration();
            boolean enabled = false;
            if (configuration != null) {
                // Feature key 23 switches channel support on
                boolean[] featureKeys = configuration.featureKeys;
                if (featureKeys != null && featureKeys[23]) {
                    enabled = true;
                }
            }
            channelsEnabled = enabled;
        } else {
            channelsEnabled = null;
        }
        if (channelsEnabled != null && channelsEnabled) {
            Debugger.i("CHLSO", "init channelsEnabled");
            // Starting collection here means an already configured service is served at once,
            // before the launched coroutine below reacts to later changes.
            collectEvents(true);
        }
        DebugLog.launch(this, null, null, new UiChannelSelectorObserver$1(this, null), 3);
    }

    /**
     * Idempotent both ways: enabling twice keeps the one running job, and disabling cancels any
     * job and clears the field so a later enable starts fresh.
     */
    public final void collectEvents(boolean enabled) {
        LogHelper.logFlags("collectEvents ", enabled, " ", collectJob == null, "CHLSO");
        if (enabled && collectJob == null) {
            collectJob = DebugLog.launch(this, null, null, new UiChannelSelectorObserver$collectEvents$1(this, null), 3);
        } else if (!enabled) {
            Z_2 job = collectJob;
            if (job != null) {
                job.b(null);
            }
            collectJob = null;
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getDefault();
    }
}
