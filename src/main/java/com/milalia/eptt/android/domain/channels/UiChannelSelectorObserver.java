/*
 * Watches channel-selector events on the default dispatcher, with collection turned on or off as a
 * whole. The constructor reads the bound core service's configuration to see whether channels are
 * enabled. It starts the collecting job at once only when they are, and it always launches a start
 * job that is given this object. collectEvents keeps at most one collecting job in collectJob:
 * enabling while one runs does nothing, and disabling cancels and clears it.
 */
package com.milalia.eptt.android.domain.channels;

import kotlin.coroutines.CoroutineContext;


import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.injection.ServiceBindingManager;


import app.events2.ActionDispatcher;
import app.util.DebugLog;


import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class UiChannelSelectorObserver implements CoroutineScope {
    /**
     * The running collect job, or null while no collection runs; collectEvents sets and clears it.
     */
    public Job collectJob;
    public final ChannelSelectorEventListener channelSelectorEventListener;
    public final ESChatEventListener eschatEventListener;
    public final ChannelListUseCase channels;
    public final DialogFactory dialogFactory;
    public final ActionDispatcher eventBuffer;

    public UiChannelSelectorObserver(ChannelSelectorEventListener channelSelectorEventListener,
            ESChatEventListener eschatEventListener, ChannelListUseCase channels, DialogFactory dialogFactory) {
        this.channelSelectorEventListener = channelSelectorEventListener;
        this.eschatEventListener = eschatEventListener;
        this.channels = channels;
        this.dialogFactory = dialogFactory;
        eventBuffer = new ActionDispatcher();
        Debugger.i("CHLSO", "init");
        ServiceBinder binder;
        CoreServiceManager manager;
        // Three states: null when the service is not bound or has no core manager, false when
        // there is no configuration or the flag is off, and true only when the flag is set.
        Boolean channelsEnabled;
        // Each link in the chain is checked before the next is read, so an unbound service, a null
        // binder or a missing core manager all go to the null branch without touching the
        // configuration.
        if (ServiceBindingManager.bound && (binder = ServiceBindingManager.binder) != null
                && (manager = binder.service.coreManager) != null) {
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
        // Both null and false leave collection off here; a later collectEvents(true) can still
        // start it.
        if (channelsEnabled != null && channelsEnabled) {
            Debugger.i("CHLSO", "init channelsEnabled");
            collectEvents(true);
        }
        // Launched whether or not channels are enabled, after the collect job if one was started.
        DebugLog.launch(this, null, null, (scope, cont) -> new UiChannelSelectorObserverStart(this).run(cont), 3);
    }

    public final void collectEvents(boolean enabled) {
        Debugger.i("CHLSO", "collectEvents " + enabled + " " + (collectJob == null));
        // Example: two calls to collectEvents(true) start one job, because the second call finds
        // collectJob already set and does nothing.
        if (enabled && collectJob == null) {
            collectJob = DebugLog.launch(this, null, null, (scope, cont) -> new UiChannelSelectorObserverCollectEvents(this).run(cont), 3);
        } else if (!enabled) {
            Job job = collectJob;
            if (job != null) {
                job.cancel(null);
            }
            // Cleared after the cancel so that the next collectEvents(true) launches a new job
            // instead of finding the cancelled one.
            collectJob = null;
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Carries only the default dispatcher, so the jobs launched from this scope run off the
        // main thread.
        return Dispatchers.getDefault();
    }
}
