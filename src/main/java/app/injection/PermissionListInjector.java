/*
 * Injector for PermissionListFragment: inject casts its Object argument to that type, so other
 * types fail the cast.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListInjector implements AppScope {

    @Override
    public void inject(final Object anObject) {
        PermissionListFragment target = (PermissionListFragment) anObject;
        throw null;
    }
}
