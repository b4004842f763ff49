package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;
import dpadinjectors.DpadPermissionListFragmentMembersInjector;

public final class DpadPermissionListFragmentInjector9 implements DpadPermissionListFragmentMembersInjector {
    /**
     * Casts the instance to DpadPermissionListFragment, then always throws NullPointerException,
     * so this method never returns normally.
     */
    @Override
    public void a(Object instance) {
        DpadPermissionListFragment frag = (DpadPermissionListFragment) instance;
        throw null;
    }
}
