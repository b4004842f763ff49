package com.milalia.eptt.android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.events.dispatch.ResettableViewModel;

import app.network.ConfigurationUseCase;

import app.text.Checks;

import app.keystore.StringUtil;

import app.coroutine.context.CoroutineContext;

import dispatching.MainDispatcherHolder;

import com.milalia.eptt.android.sdklisteners.ESChatEventListener;

import com.milalia.eptt.core.common.Configuration;

import kotlinx.coroutines.CoroutineScope;
import coroutines.CancellableHandle;
import kotlinx.coroutines.Job;

import app.util.DebugLog;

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

        // Seeds the live data with any configuration already loaded, so observers need not wait
        // for the collector.
        Configuration config = common.configurationManager.getConfiguration();
        if (config != null) {
            configLive.postValue(config);
        }

        // collectJob is always null here, so exactly one collector starts per instance.
        if (collectJob == null) {
            Job job = DebugLog.launch(this, null, null, new SettingsViewModel$1(this, null), 3);
            collectJob = job;
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Each call joins the main dispatcher with a fresh job, so the context is not one shared
        // parent.
        return MainDispatcherHolder.mainDispatcher.plus(StringUtil.createJob());
    }

    @Override
    public final void onCleared() {
        // The local copy keeps cancel and the null reset acting on the same job.
        CancellableHandle job = collectJob;
        if (job != null) {
            job.cancel(null);
        }
        collectJob = null;
    }
}
