/*
 * Provides the process-wide instance, sized from SchedulerSettings, whose close always throws so
 * the shared scheduler cannot be shut down. It narrows parallelism only for requests below the
 * core pool size.
 */
package app.dispatch;

import util.CallUtils;

import kotlinx.coroutines.CoroutineDispatcher;

final public class DefaultDispatcher extends BaseDispatcher {
    public final static DefaultDispatcher instance = new DefaultDispatcher(SchedulerSettings.corePoolSize, SchedulerSettings.maxPoolSize, SchedulerSettings.idleWorkerKeepAliveNs, SchedulerSettings.schedulerName);

    public DefaultDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        super(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        CallUtils.checkParallelism(parallelism);
        int max = SchedulerSettings.corePoolSize;
        // A request at or above corePoolSize returns this dispatcher unchanged. For example, with
        // a core size of 8, a request for 8 returns this and a request for 4 gets a limited view
        // from the superclass.
        return parallelism >= max ? this : super.limitedParallelism(parallelism);
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }

}
