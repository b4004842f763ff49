/*
 * Provides one process-wide SecurityContext, created on first request under the holder's lock so
 * that concurrent callers share a single instance.
 */
package app.instance;

import app.security.SecurityContext;

import android.content.Context;

// Lazily created shared instance, bound to the application context when one is available.
public final class InstanceHolder {

    public static final InstanceHolder instance = new InstanceHolder();
    public SecurityContext cache = null;

    public static SecurityContext getCache(Context ctx) {
        synchronized (instance) {
            if (instance.cache == null) {
                // Falls back to the given context when it has no application context; later calls
                // ignore their argument.
                Context appCtx = (ctx.getApplicationContext() != null)
                        ? ctx.getApplicationContext() : ctx;
                instance.cache = new SecurityContext(appCtx, 12, 0);
            }
            return instance.cache;
        }
    }
}
