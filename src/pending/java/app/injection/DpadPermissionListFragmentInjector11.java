package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;
import app.di.dpad.DpadPermissionListMembersInjector;

/**
 * Members injector for DpadPermissionListFragment.
 */
public final class DpadPermissionListFragmentInjector11 implements DpadPermissionListMembersInjector {

    @Override
    public final void inject(Object instance) {
        // A wrong instance type throws ClassCastException here.
        DpadPermissionListFragment fragment = (DpadPermissionListFragment) instance;
        throw null;
    }
}
