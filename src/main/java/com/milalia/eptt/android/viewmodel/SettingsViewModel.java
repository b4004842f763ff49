/*
 * Exposes the current configuration to the settings screen as LiveData. At construction it posts
 * the stored configuration if one exists, then keeps posting the configuration carried by each
 * SetConfigEvent from the session event flow. The view model acts as its own coroutine scope on
 * the main dispatcher, and onCleared cancels the collector job.
 */
package com.milalia.eptt.android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.events.dispatch.ResettableViewModel;

import app.network.ConfigurationUseCase;

import app.text.Checks;

import app.keystore.StringUtil;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

import com.milalia.eptt.android.sdklisteners.ESChatEventListener;

import com.milalia.eptt.core.common.Configuration;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import app.events.SetConfigEvent;
import com.milalia.eptt.jcommon.Debugger;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

public final class SettingsViewModel extends ResettableViewModel implements CoroutineScope {

    public final ConfigurationUseCase common;
    public final ESChatEventListener eschatEventListener;
    public final MutableLiveData configLive;
    public Job collectJob;

    public SettingsViewModel(ConfigurationUseCase common, ESChatEventListener eschatEventListener) {
        super();
        Checks.checkNotNull("common", common);
        Checks.checkNotNull("eschatEventListener", eschatEventListener);
        this.common = common;
        this.eschatEventListener = eschatEventListener;
        this.configLive = new MutableLiveData();

        // A null configuration posts nothing, so observers see no value until the first config
        // event arrives.
        Configuration config = common.configurationManager.getConfiguration();
        if (config != null) {
            configLive.postValue(config);
        }

        // collectJob is always null at this point in the constructor, so each instance starts
        // exactly one collector.
        if (collectJob == null) {
            Debugger.i("EVL", "collect SVM onStarted");
            // Only configuration events update configLive; every other event is ignored.
            FlowCollector<Object> collector = (event, continuation) -> {
                if (event instanceof SetConfigEvent) {
                    configLive.postValue(((SetConfigEvent) event).configuration);
                }
                return Unit.INSTANCE;
            };
            Job job = BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> eschatEventListener.getEvents().collect(collector, continuation));
            collectJob = job;
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // The context is built again on every launch rather than cached, and coroutines launched
        // in this scope run on the main dispatcher.
        return Dispatchers.getMain().plus(StringUtil.createJob());
    }

    @Override
    public final void onCleared() {
        Job job = collectJob;
        if (job != null) {
            // Cancelling with no cause ends the collection, and clearing the field drops the
            // finished job.
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        collectJob = null;
    }
}
