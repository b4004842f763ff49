/*
 * Implements AppScope's inject for PermissionListFragment: the Object argument is cast, so any
 * other type throws ClassCastException, and it is then passed to a private injection method.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PermissionListFragment;
import app.di.members.AppScope;

public final class PermissionListMembersInjector implements AppScope {
    @Override
    public final void inject(Object instance) {
        injectPermissionListFragment((PermissionListFragment) instance);
    }

    private PermissionListFragment injectPermissionListFragment(PermissionListFragment instance) {
        throw null;
    }
}
