/*
 * Implements AppScope for PermissionListFragment. inject casts its argument, rejecting other
 * types, then throws NullPointerException.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

/**
 * Injector for {@link PermissionListFragment} instances.
 */
public final class PermissionListInjector8 implements AppScope {

    @Override
    public void inject(final Object object) {
        final PermissionListFragment instance = (PermissionListFragment) object;
        throw null;
    }
}
