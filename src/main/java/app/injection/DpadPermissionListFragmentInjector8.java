/*
 * Implements inject for DpadPermissionListFragment; the argument is cast to that type, so any
 * other non-null object fails with ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPermissionListFragmentMembersInjector;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

public final class DpadPermissionListFragmentInjector8 implements DpadPermissionListFragmentMembersInjector {
    @Override
    public final void inject(Object instance) {
        DpadPermissionListFragment fragment = (DpadPermissionListFragment) instance;
        throw null;
    }
}
