/*
 * Members injector for DpadPermissionFragment through DpadPermissionMembersInjection; inject casts
 * its untyped target and throws ClassCastException for any other type.
 */
package app.injection;

import app.di.dpad.DpadPermissionMembersInjection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

public final class DpadPermissionInjector5 implements DpadPermissionMembersInjection {
    @Override
    public final void inject(Object target) {
        DpadPermissionFragment obj = (DpadPermissionFragment) target;
        throw null;
    }
}
