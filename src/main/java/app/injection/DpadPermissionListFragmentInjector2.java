/*
 * Members injector for DpadPermissionListFragment; inject needs a target of that type, because its
 * first step casts the Object argument to it.
 */
package app.injection;

import app.di.dpad.DpadPermissionListFragmentMembersInjector;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

public final class DpadPermissionListFragmentInjector2 implements DpadPermissionListFragmentMembersInjector {

    @Override
    public final void inject(Object target) {
        final DpadPermissionListFragment subject = (DpadPermissionListFragment) target;
        throw null;
    }
}
