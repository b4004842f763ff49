/*
 * Creates threads through a delegate factory. Each runnable is first wrapped in a g_2 built with
 * this factory and the value 7. Every thread is named from the fixed prefix, the given name and a
 * per-factory counter.
 */
package app.executor;

import android.support.v4.media.g_2;

import app.threads.BaseThreadFactory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger();
    public final String name;
    public final ThreadFactory delegate;
    public final boolean daemon;
    public final DefaultExecutorHolder sourceExecutor;

    public NamedThreadFactory(BaseThreadFactory delegate, String name, boolean daemon) {
        this.delegate = delegate;
        this.name = name;
        this.sourceExecutor = DefaultExecutorHolder.DEFAULT_EXECUTOR;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Thread result =
            delegate.newThread(new g_2(this,7, runnable));
        // getAndIncrement keeps numbers unique under concurrent calls. The first thread from a
        // factory named "disk" becomes "glide-disk-thread-0".
        result.setName("glide-" + name + "-thread-" + threadCount.getAndIncrement());
        return result;
    }
}
