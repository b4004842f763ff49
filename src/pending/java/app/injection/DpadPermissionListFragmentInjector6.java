package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

import app.di.dpad.DpadPermissionListMembersInjector;

/**
 * Members injector for DpadPermissionListFragment.
 */
public final class DpadPermissionListFragmentInjector6 implements DpadPermissionListMembersInjector {
    @Override
    public final void inject(java.lang.Object instance) {
        // The cast throws ClassCastException for any other instance type.
        final DpadPermissionListFragment self = (DpadPermissionListFragment) instance;
        throw null;
    }
}
