/*
 * Members injector for DpadPermissionListFragment. inject casts its argument to that type, so any
 * other object fails with ClassCastException, and it assigns no fields.
 */
package app.injection;

import app.di.dpad.DpadPermissionListFragmentMembersInjector;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;


public final class DpadPermissionListInjector2 implements DpadPermissionListFragmentMembersInjector {
    @Override
    public final void inject(Object instance) {
        DpadPermissionListFragment target = (DpadPermissionListFragment) instance;
        throw null;
    }
}
