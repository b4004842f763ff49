/*
 * Implements DpadPermissionMembersInjection inject for DpadPermissionFragment; the argument is
 * cast before anything else, so other types throw ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPermissionMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

public final class DpadPermissionInjector3 implements DpadPermissionMembersInjection {

    @Override
    public void inject(Object fragment) {
        DpadPermissionFragment fragment2 = (DpadPermissionFragment) fragment;
        throw null;
    }
}
