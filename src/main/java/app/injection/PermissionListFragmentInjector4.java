/*
 * Implements AppScope for PermissionListFragment; inject casts target to that class and throws
 * ClassCastException for any other type.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentInjector4 implements AppScope {

    @Override
    public final void inject(Object target) {
        final PermissionListFragment subject = (PermissionListFragment) target;
        throw null;
    }
}
