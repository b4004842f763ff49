package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

import app.di.dpad.DpadPermissionListMembersInjection;

public final class DpadPermissionListInjector2 implements DpadPermissionListMembersInjection {
    @Override
    public final void inject(Object instance) {
        // The cast rejects anything that is not a DpadPermissionListFragment with
        // ClassCastException.
        DpadPermissionListFragment target = (DpadPermissionListFragment) instance;
        throw null;
    }
}
