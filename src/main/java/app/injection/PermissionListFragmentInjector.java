/*
 * Implements AppScope for PermissionListFragment; inject casts its argument, raising
 * ClassCastException for a non-null object of another type.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentInjector implements AppScope {
    @Override
    public final void inject(Object obj) {
        PermissionListFragment fragment = (PermissionListFragment) obj;
        throw null;
    }
}
