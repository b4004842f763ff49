/*
 * Loads data by trying a list of Glide DataFetchers in order, passing itself as the callback so
 * that each result comes back here. A null result or a failure moves currentIndex on to the next
 * fetcher. The first non-null data goes to the caller's callback, and once no fetcher is left, the
 * collected exceptions are reported in one GlideException. The exceptions list is acquired from
 * listPool in loadData and released in cleanup, while cancel stops the chain and every fetcher.
 */
package fetch;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;

import app.pool.Pool;

import util.CallUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiFetcher implements DataFetcher, DataFetcher.DataCallback {
    public DataFetcher.DataCallback callback;
    /**
     * Never empty, as the constructor enforces, so index 0 is always valid for getDataClass and
     * getDataSource.
     */
    public final List fetchers;
    public int currentIndex;
    public final Pool listPool;
    public List exceptions;
    public com.bumptech.glide.Priority priority;
    public boolean cancelled;

    public MultiFetcher(ArrayList fetchers, Pool listPool) {
        this.listPool = listPool;
        if (fetchers.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.fetchers = fetchers;
        this.currentIndex = 0;
    }

    @Override
    public final Class getDataClass() {
        // Taken from the first fetcher, whichever fetcher actually delivers the data.
        return ((DataFetcher) this.fetchers.get(0)).getDataClass();
    }

    @Override
    public final void cleanup() {
        // Releases the acquired list to the pool and clears the field before cleaning up every
        // fetcher.
        List list = this.exceptions;
        if (list != null) {
            this.listPool.release(list);
        }
        this.exceptions = null;
        Iterator iterator = this.fetchers.iterator();
        while (iterator.hasNext()) {
            ((DataFetcher) iterator.next()).cleanup();
        }
    }

    @Override
    public final DataSource getDataSource() {
        return ((DataFetcher) this.fetchers.get(0)).getDataSource();
    }

    @Override
    public final void cancel() {
        // The flag is set before fetchers are cancelled, so tryNextFetcher stops advancing from
        // this point on.
        this.cancelled = true;
        Iterator iterator = this.fetchers.iterator();
        while (iterator.hasNext()) {
            ((DataFetcher) iterator.next()).cancel();
        }
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        this.priority = priority;
        this.callback = callback;
        this.exceptions = (List) this.listPool.acquire();
        ((DataFetcher) this.fetchers.get(this.currentIndex)).loadData(priority, this);
        // If cancel ran while the current fetcher was starting, it runs again so that fetcher is
        // cancelled too.
        if (this.cancelled) {
            cancel();
        }
    }

    // Moves on to the next fetcher, or reports all collected failures once none is left
    public final void tryNextFetcher() {
        if (this.cancelled) {
            return;
        }
        // With three fetchers, a miss at index 0 or 1 advances to the next index, while a miss at
        // index 2 reports failure to the callback.
        if (this.currentIndex < this.fetchers.size() - 1) {
            this.currentIndex++;
            loadData(this.priority, this.callback);
            return;
        }
        CallUtils.requireNotNull(this.exceptions);
        this.callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(this.exceptions)));
    }

    @Override
    public final void onLoadFailed(Exception exception) {
        List list = this.exceptions;
        CallUtils.checkNotNull("Argument must not be null", list);
        list.add(exception);
        tryNextFetcher();
    }

    @Override
    public final void onDataReady(Object data) {
        // Null data counts as a miss and moves on without adding an exception.
        if (data != null) {
            this.callback.onDataReady(data);
        } else {
            tryNextFetcher();
        }
    }
}
