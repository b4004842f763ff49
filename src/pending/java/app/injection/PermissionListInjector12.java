package app.injection;

import app.di.dpad.DpadPermissionListSubcomponent;
import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

/**
 * Subcomponent for DpadPermissionListFragment. inject assigns no fields.
 */
public final class PermissionListInjector12 implements DpadPermissionListSubcomponent {

    @Override
    public final void inject(Object obj) {
        DpadPermissionListFragment instance = (DpadPermissionListFragment) obj;
        throw null;
    }
}
