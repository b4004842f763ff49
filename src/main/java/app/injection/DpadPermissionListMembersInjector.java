/*
 * Implements DpadPermissionListFragmentMembersInjector by casting the object given to inject to
 * DpadPermissionListFragment.
 */
package app.injection;

import app.di.dpad.DpadPermissionListFragmentMembersInjector;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

public final class DpadPermissionListMembersInjector implements DpadPermissionListFragmentMembersInjector {
    public DpadPermissionListMembersInjector() {
    }

    @Override
    public void inject(Object instance) {
        // Any other type throws ClassCastException here, while a null instance passes the cast to
        // DpadPermissionListFragment.
        DpadPermissionListFragment target = (DpadPermissionListFragment)instance;
        throw null;
    }
}
