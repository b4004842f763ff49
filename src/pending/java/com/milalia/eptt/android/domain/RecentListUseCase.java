package com.milalia.eptt.android.domain;

import kotlin.coroutines.Continuation;



import app.util.DebugLog;
import kotlinx.coroutines.Dispatchers;
import app.text.Checks;
import dispatch.CoroutineDispatchers;

import app.network.ConfigurationUseCase;
import app.network.RecentCallsUseCase;

/**
 * Supplies recent calls for a given number, with the lookup done off the caller's context.
 */
public final class RecentListUseCase implements RecentCallsUseCase {
    public final ConfigurationUseCase commonUseCase;
    public final CoroutineDispatchers dispatcher;

    public RecentListUseCase(ConfigurationUseCase commonUseCase, CoroutineDispatchers dispatcher) {
        Checks.checkNotNullParameter("commonUseCase", commonUseCase);
        Checks.checkNotNullParameter("dispatcher", dispatcher);
        this.commonUseCase = commonUseCase;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object getRecentCalls(long number, Continuation continuation) {
        this.dispatcher.getClass();
        // Suspends the caller until the block finishes on Dispatchers.getIO() and returns its result.
        return DebugLog.withContext(Dispatchers.getIO(), new RecentListUseCaseImpl$getRecentCalls$2(number, null), continuation);
    }

    /** The service's recent calls; null while no service is bound or its recents are not open. */
    static app.recents.RecentCallsManager recents() {
        if (!app.injection.ServiceBindingManager.bound) {
            return null;
        }
        com.milalia.eptt.android.service.ServiceBinder binder = app.injection.ServiceBindingManager.binder;
        com.milalia.eptt.android.service.CoreServiceManager manager = binder != null ? binder.service.coreManager : null;
        return manager != null ? manager.recentCallsManager : null;
    }

    @Override
    public final void deleteAllRecentCalls() {
        app.recents.RecentCallsManager recents = recents();
        if (recents != null) {
            recents.deleteAll();
        }
    }

    /** Takes the missed-call notification (id 5) down, as the recents list has now been seen. */
    @Override
    public final void resetNewCallCount() {
        if (app.injection.ServiceBindingManager.bound && app.injection.ServiceBindingManager.binder != null) {
            notification.MissedCallNotification.dismissMissedCallNotification(app.injection.ServiceBindingManager.binder.service, 5);
        }
    }

    @Override
    public final com.milalia.eptt.android.common.BaseCallHistEntry getRecentCall(long id) {
        app.recents.RecentCallsManager recents = recents();
        return recents != null ? recents.getEntry(id) : null;
    }

    @Override
    public final void deleteRecentCallById(long id) {
        app.recents.RecentCallsManager recents = recents();
        if (recents != null) {
            recents.deleteById(id);
        }
    }
}
