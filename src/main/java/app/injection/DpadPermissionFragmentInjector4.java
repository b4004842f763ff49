/*
 * Injector for DpadPermissionFragment holding no fields; the cast at the start of inject rejects
 * other argument types with ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPermissionMembersInjection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

public final class DpadPermissionFragmentInjector4 implements DpadPermissionMembersInjection {
    @Override
    public final void inject(Object fragment) {
        DpadPermissionFragment instance = ((DpadPermissionFragment) fragment);
        throw null;
    }
}
