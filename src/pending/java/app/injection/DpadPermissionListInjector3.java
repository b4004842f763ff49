package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

public final class DpadPermissionListInjector3 implements dpad.DpadPermissionListMembersInjection {
    @Override
    public final void a(Object object) {
        DpadPermissionListFragment dpadPermissionListFragment = (DpadPermissionListFragment)object;
        throw null;
    }
}
