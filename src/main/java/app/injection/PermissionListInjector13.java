/*
 * Implements AppScope's inject for PermissionListFragment; the argument is cast to
 * PermissionListFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.AppScope;

import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListInjector13 implements AppScope {
    @Override
    public final void inject(Object object) {
        PermissionListFragment permissionListFragment = (PermissionListFragment)object;
        throw null;
    }
}
