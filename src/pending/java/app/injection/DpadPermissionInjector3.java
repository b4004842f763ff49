package app.injection;

import app.dpad.DpadPermissionMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

/**
 * Injects DpadPermissionFragment; the cast requires exactly that type.
 */
public final class DpadPermissionInjector3 implements DpadPermissionMembersInjection {

    @Override
    public void injectMembers(Object fragment) {
        // Throws ClassCastException for any other object.
        DpadPermissionFragment fragment2 = (DpadPermissionFragment) fragment;
        throw null;
    }
}
