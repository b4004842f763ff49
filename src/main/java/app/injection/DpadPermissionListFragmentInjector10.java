/*
 * Stateless members injector for DpadPermissionListFragment. inject begins by casting its argument
 * to that fragment, so passing any other type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPermissionListFragmentMembersInjector;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

public final class DpadPermissionListFragmentInjector10 implements DpadPermissionListFragmentMembersInjector {
    public DpadPermissionListFragmentInjector10() {
    }

    @Override
    public final void inject(Object arg) {
        DpadPermissionListFragment fragment = (DpadPermissionListFragment) arg;
        throw null;
    }
}
