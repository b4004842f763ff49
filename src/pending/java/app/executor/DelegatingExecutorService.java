/*
 * Exposes a ThreadPoolExecutor through the ExecutorService interface. Every call is forwarded
 * unchanged, and the wrapper keeps no state beyond the delegate reference. Submission, bulk
 * invocation and shutdown all act directly on the pool passed in, so that pool's configuration
 * decides queuing, thread count and rejection. The class also holds a ten-second keep-alive
 * constant in milliseconds and a static volatile pool size.
 */
package app.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A simple {@link ExecutorService} implementation that delegates to a {@link
 * ThreadPoolExecutor}.
 */
public final class DelegatingExecutorService implements ExecutorService {
    public static final long KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10);
    // 10 seconds.

    public final ExecutorService delegate;

    /**
     * Static and volatile, so all instances share one value, and a write from one thread is
     * visible to reads from others.
     */
    public static volatile int poolSize;

    /**
     * Only accepts a ThreadPoolExecutor, even though the field is typed as the wider
     * ExecutorService.
     */
    public DelegatingExecutorService(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean awaitTermination(long theTimeout, TimeUnit theUnit) throws InterruptedException {
        return delegate.awaitTermination(theTimeout, theUnit);
    }

    @Override
    public void execute(Runnable theCommand) {
        delegate.execute(theCommand);
    }

    /**
     * Raw Collection and List types skip compile-time checks on task and result types. Elements
     * come back exactly as the delegate returns them.
     */
    @Override
    public List invokeAll(Collection theTasks) throws InterruptedException {
        return delegate.invokeAll(theTasks);
    }

    @Override
    public List invokeAll(Collection theTasks, long theTimeout, TimeUnit theUnit) throws InterruptedException {
        return delegate.invokeAll(theTasks, theTimeout, theUnit);
    }

    @Override
    public Object invokeAny(Collection theTasks) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(theTasks);
    }

    @Override
    public Object invokeAny(Collection theTasks, long theTimeout, TimeUnit theUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(theTasks, theTimeout, theUnit);
    }

    @Override
    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return delegate.isTerminated();
    }

    /**
     * Lifecycle calls act on the wrapped pool itself, so shutting down through this wrapper also
     * stops the pool for any other code holding it.
     */
    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    @Override
    public List shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override
    public Future submit(Runnable theTask) {
        return delegate.submit(theTask);
    }

    @Override
    public Future submit(Runnable theTask, Object theResult) {
        return delegate.submit(theTask, theResult);
    }

    @Override
    public Future submit(Callable callable) {
        return delegate.submit(callable);
    }

    /**
     * Reports the delegate's description, including its state as the pool formats it.
     */
    @Override
    public String toString() {
        return delegate.toString();
    }
}
