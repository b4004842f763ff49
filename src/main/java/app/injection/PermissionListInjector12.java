/*
 * DpadPermissionListFragment members injector with no fields or constructor arguments; inject
 * casts its argument first, so any other type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPermissionListFragmentMembersInjector;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

public final class PermissionListInjector12 implements DpadPermissionListFragmentMembersInjector {

    @Override
    public final void inject(Object obj) {
        DpadPermissionListFragment instance = (DpadPermissionListFragment) obj;
        throw null;
    }
}
