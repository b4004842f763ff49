package com.milalia.eptt.android.viewmodel;

import app.injection.ServiceBindingManager;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * setListening's bind callback: once the service is bound, its configuration goes to the UI (the chat
 * event listener stores it and publishes it), as the D-pad view model's bound block does; null while the
 * service has no core.
 */
final class PttActivityViewModel$registerListeners$1 implements Function0<Unit> {
    private final PttActivityViewModel viewModel;

    PttActivityViewModel$registerListeners$1(PttActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke() {
        ServiceBinder binder = ServiceBindingManager.bound ? ServiceBindingManager.binder : null;
        CoreServiceManager manager = binder != null ? binder.service.coreManager : null;
        Configuration configuration = manager != null ? manager.getConfiguration() : null;
        viewModel.eschatEventListener.setConfigToUi(configuration);
        return Unit.INSTANCE;
    }
}
