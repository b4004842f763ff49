/*
 * Implements AppScope; inject starts by casting its argument to PermissionListFragment, so passing
 * any other type raises ClassCastException.
 */
package app.injection;

import app.di.members.AppScope;

import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListMembersInjector2 implements AppScope {
    @Override
    public final void inject(Object obj) {
        PermissionListFragment permissionListFragment = (PermissionListFragment) obj;

        throw null;
    }
}
