package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

public final class DpadPermissionListInjector3 implements app.di.dpad.DpadPermissionListMembersInjection {
    @Override
    public final void inject(Object object) {
        DpadPermissionListFragment dpadPermissionListFragment = (DpadPermissionListFragment)object;
        throw null;
    }
}
