package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;
import dpadinjection.PermissionListMembersInjection;

/**
 * Member injector for DpadPermissionListFragment; it holds no dependencies.
 */
public final class DpadPermissionListMembersInjector implements PermissionListMembersInjection {
    public DpadPermissionListMembersInjector() {
    }

    @Override
    public void injectMembers(Object instance) {
        DpadPermissionListFragment target = (DpadPermissionListFragment)instance;
        throw null;
    }
}
