/*
 * Implements the members-injection interface for DpadPermissionFragment. inject takes a plain
 * Object and casts it, so any other target type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPermissionMembersInjection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

public final class DpadPermissionInjector6 implements DpadPermissionMembersInjection {
    @Override
    public final void inject(Object target) {
      DpadPermissionFragment fragment = (DpadPermissionFragment) target;
      throw null;
    }
}
