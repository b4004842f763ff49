/*
 * Member injector for DpadPermissionListFragment that casts its argument to that fragment type; a
 * non-null object of any other type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPermissionListFragmentMembersInjector;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

public final class DpadPermissionListFragmentInjector3 implements DpadPermissionListFragmentMembersInjector {

    @Override
    public final void inject(Object o) {
        DpadPermissionListFragment fragment = (DpadPermissionListFragment) o;
        throw null;
    }
}
