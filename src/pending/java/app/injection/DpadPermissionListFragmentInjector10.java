package app.injection;

import app.dpad.members.DpadPermissionListMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

public final class DpadPermissionListFragmentInjector10 implements DpadPermissionListMembersInjection {
    public DpadPermissionListFragmentInjector10() {
    }

    @Override
    public final void a(Object arg) {
        // The cast rejects any argument that is not a DpadPermissionListFragment.
        DpadPermissionListFragment fragment = (DpadPermissionListFragment) arg;
        throw null;
    }
}
