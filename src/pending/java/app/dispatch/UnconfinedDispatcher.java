/*
 * Despite its own dispatcher type, it runs nothing itself: each block goes to the scheduler of
 * DefaultDispatcher.instance with SchedulerSettings.taskContext, and the passed coroutine context
 * is ignored. It shares that scheduler's threads with the default dispatcher.
 */
package app.dispatch;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import app.device.PermissionIconRegistry;

import util.CallUtils;

final public class UnconfinedDispatcher extends CoroutineDispatcher {
    public static final UnconfinedDispatcher instance = new UnconfinedDispatcher();

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        BaseDispatcher scheduler = DefaultDispatcher.instance;
        PermissionIconRegistry context2 = SchedulerSettings.taskContext;
        scheduler.scheduler.dispatch(block, context2, false);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        BaseDispatcher scheduler = DefaultDispatcher.instance;
        PermissionIconRegistry context2 = SchedulerSettings.taskContext;
        // Identical to dispatch except that the yield flag is true.
        scheduler.scheduler.dispatch(block, context2, true);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        CallUtils.checkParallelism(parallelism);
        // The cut-off here is maxPoolSize, whereas DefaultDispatcher compares against
        // corePoolSize. A request at or above it returns this dispatcher.
        int max = SchedulerSettings.maxPoolSize;
        return parallelism >= max ? this : super.limitedParallelism(parallelism);
    }

}
