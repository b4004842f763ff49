package app.injection;

import app.di.dpad.DpadPermissionListMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

public final class DpadPermissionListFragmentInjector10 implements DpadPermissionListMembersInjection {
    public DpadPermissionListFragmentInjector10() {
    }

    @Override
    public final void inject(Object arg) {
        // The cast rejects any argument that is not a DpadPermissionListFragment.
        DpadPermissionListFragment fragment = (DpadPermissionListFragment) arg;
        throw null;
    }
}
