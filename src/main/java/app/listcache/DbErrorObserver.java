package app.listcache;

import app.sod.PlayerErrorTask;

import com.milalia.eptt.core.platform.DebugLog;

public final class DbErrorObserver {
    public final ListCache cache;

    public DbErrorObserver(final ListCache cache) {
        this.cache = cache;
    }

    /**
     * Reports a database error to the cache by posting a task on its task runner, so it is handled
     * on the task runner thread rather than the caller's.
     */
    public void notifyStatus(final int status, final String strCode) {
        DebugLog.debug3(2, "LC.DbObserver.error: ", String.valueOf(status), ": ", strCode);
        final ListCache cache = this.cache;
        cache.taskRunner.enqueue(new PlayerErrorTask(cache, status, strCode, 1));
    }
}
