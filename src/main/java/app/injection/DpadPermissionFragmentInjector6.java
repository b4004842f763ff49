/*
 * Implements DpadPermissionMembersInjection for DpadPermissionFragment; inject casts its Object
 * argument to that type, and a wrong type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPermissionMembersInjection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class DpadPermissionFragmentInjector6 implements DpadPermissionMembersInjection {
    @Override
    public final void inject(Object instance) {
        DpadPermissionFragment target = (DpadPermissionFragment) instance;
        throw null;
    }
}
