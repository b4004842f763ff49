/*
 * Members injector behind DpadPermissionMembersInjection; inject casts the untyped instance it
 * receives to DpadPermissionFragment.
 */
package app.injection;

import app.di.dpad.DpadPermissionMembersInjection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

public final class DpadPermissionInjector10 implements DpadPermissionMembersInjection {
   @Override
   public final void inject(final Object instance) {
      DpadPermissionFragment fragment = (DpadPermissionFragment)instance;
      throw null;
   }
}
