/*
 * Implements DpadPermissionListFragmentMembersInjector for DpadPermissionListFragment; inject
 * first casts the given object to DpadPermissionListFragment, so other non-null types throw
 * ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPermissionListFragmentMembersInjector;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

public final class DpadPermissionListFragmentInjector11 implements DpadPermissionListFragmentMembersInjector {

    @Override
    public final void inject(Object instance) {
        DpadPermissionListFragment fragment = (DpadPermissionListFragment) instance;
        throw null;
    }
}
