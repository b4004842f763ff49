/*
 * Implements DpadPermissionListFragmentMembersInjector's inject for DpadPermissionListFragment;
 * the argument is cast to that fragment type, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPermissionListFragmentMembersInjector;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

public final class DpadPermissionListInjector3 implements DpadPermissionListFragmentMembersInjector {
    @Override
    public final void inject(Object object) {
        DpadPermissionListFragment dpadPermissionListFragment = (DpadPermissionListFragment)object;
        throw null;
    }
}
