/*
 * A coroutine dispatcher that owns a single WorkScheduler, built from the pool sizes, idle
 * keep-alive time in nanoseconds and name it is given. It hands every block to that scheduler
 * through dispatchWithDefaults, and the coroutine context is ignored.
 */
package app.dispatch;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

abstract public class BaseDispatcher extends ExecutorCoroutineDispatcher {
    public final WorkScheduler scheduler;

    public BaseDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.scheduler = new WorkScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        WorkScheduler.dispatchWithDefaults(this.scheduler, block, false, 6);

    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        // Takes the same path as dispatch, but with the yield flag set to true and a different
        // final argument.
        WorkScheduler.dispatchWithDefaults(this.scheduler, block, true, 2);

    }

}
