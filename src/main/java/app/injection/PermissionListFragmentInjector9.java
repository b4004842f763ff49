/*
 * Implements AppScope's inject by casting the received object to PermissionListFragment; an object
 * of another class throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PermissionListFragment;

import app.di.members.AppScope;

public final class PermissionListFragmentInjector9 implements AppScope {
    @Override
    public final void inject(java.lang.Object instance) {
        final PermissionListFragment self = (PermissionListFragment) instance;
        throw null;
    }
}
