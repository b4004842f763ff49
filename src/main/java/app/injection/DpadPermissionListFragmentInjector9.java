/*
 * Implements DpadPermissionListFragmentMembersInjector; inject casts the argument to
 * DpadPermissionListFragment, and any other type throws ClassCastException at that cast.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;
import app.di.dpad.DpadPermissionListFragmentMembersInjector;

public final class DpadPermissionListFragmentInjector9 implements DpadPermissionListFragmentMembersInjector {
    @Override
    public void inject(Object instance) {
        DpadPermissionListFragment frag = (DpadPermissionListFragment) instance;
        throw null;
    }
}
