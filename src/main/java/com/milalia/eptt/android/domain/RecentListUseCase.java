/*
 * Serves recent-call lookups for a number by running the lookup block on the IO dispatcher through
 * a suspending withContext call. The configuration use case and the dispatcher are both kept as
 * fields, but only the dispatcher is touched here.
 */
package com.milalia.eptt.android.domain;

import kotlin.coroutines.Continuation;



import app.util.DebugLog;
import kotlinx.coroutines.Dispatchers;
import app.text.Checks;
import dispatch.CoroutineDispatchers;

import app.network.ConfigurationUseCase;
import app.network.RecentCallsUseCase;

public final class RecentListUseCase implements RecentCallsUseCase {
    public final ConfigurationUseCase commonUseCase;
    public final CoroutineDispatchers dispatcher;

    public RecentListUseCase(ConfigurationUseCase commonUseCase, CoroutineDispatchers dispatcher) {
        Checks.checkNotNullParameter("commonUseCase", commonUseCase);
        Checks.checkNotNullParameter("dispatcher", dispatcher);
        this.commonUseCase = commonUseCase;
        this.dispatcher = dispatcher;
    }

    /**
     * Passes number into the block. The returned Object is either the block's result or the
     * coroutine-suspended marker that withContext gives back.
     */
    @Override
    public final Object getRecentCalls(long number, Continuation continuation) {
        this.dispatcher.getClass();
        // Suspends the caller until the block finishes on Dispatchers.getIO() and returns its result.
        return DebugLog.withContext(Dispatchers.getIO(), new RecentListUseCaseImpl$getRecentCalls$2(number, null), continuation);
    }
}
