package com.milalia.eptt.android.viewmodel;

import com.milalia.eptt.core.common.Configuration;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A new configuration came in (its feature keys already set up the collectors): the recents list
 * is loaded again (the view model's emitList).
 */
final class RecentsListViewModel$onSdkConfigurationChanged$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final RecentsListViewModel viewModel;
    private final Configuration configuration;

    RecentsListViewModel$onSdkConfigurationChanged$1(RecentsListViewModel viewModel, Configuration configuration, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.configuration = configuration;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.emitList(continuation);
    }
}
