/*
 * Implements inject for PermissionListFragment; the argument is cast to that type, so other
 * non-null objects raise ClassCastException.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentInjector12 implements AppScope {
    @Override
    public final void inject(Object instance) {
        PermissionListFragment fragment = (PermissionListFragment) instance;
        throw null;
    }
}
