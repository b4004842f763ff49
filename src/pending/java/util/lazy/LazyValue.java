/*
 * Produces one value on first use from a stored provider and caches it with double-checked
 * locking. get() treats the provider as a CallContext and passes its result through
 * CallUtils.checkNotNull before caching. getOrCreate() treats it as a ListRow and falls back to a
 * new PermissionIconRegistry(5) when create() gives null. Both share value1, so whichever fills it
 * first decides the cached object.
 */
package util.lazy;

import supplier.CallContext;
import checks.CallUtils;
import app.device.PermissionIconRegistry;
import storage.BaseActivity;
import storage.ListRow;

import java.util.concurrent.CopyOnWriteArraySet;

public final class LazyValue
implements CallContext {
    /**
     * Volatile so an object stored inside the lock is visible to threads on the unlocked fast
     * path.
     */
    public volatile Object value1;
    public final Object provider;

    public final BaseActivity getOrCreate() {
        if ((BaseActivity)this.value1 == null) {
            synchronized (this) {
                if ((BaseActivity)this.value1 == null) {
                    this.value1 = ((ListRow)this.provider).create();
                }
                if ((BaseActivity)this.value1 == null) {
                    this.value1 = new PermissionIconRegistry(5);
                }
            }
        }
        return (BaseActivity)this.value1;
    }

    @Override
    public final Object get() {
        if (this.value1 == null) {
            synchronized (this) {
                if (this.value1 == null) {
                    Object object = ((CallContext)this.provider).get();
                    CallUtils.checkNotNull("Argument must not be null", object);
                    this.value1 = object;
                }
            }
        }
        return this.value1;
    }

    public LazyValue(Object object) {
        this.provider = object;
    }

    public LazyValue() {
        this.provider = new CopyOnWriteArraySet<>();
    }

    public LazyValue(int n, int kind) {
        if (kind != 4) {
            this.provider = new Object[n];
            return;
        }
        this.provider = new Object[n];
    }
}
