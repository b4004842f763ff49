package app.injection;

import app.di.dpad.DpadPermissionFragmentMembersInjector;
import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

/**
 * Members injector for DpadPermissionFragment. It holds no dependencies.
 */
public final class DpadPermissionInjector6 implements DpadPermissionFragmentMembersInjector {
    @Override
    public final void inject(Object target) {
      // Any other target type throws ClassCastException.
      DpadPermissionFragment fragment = (DpadPermissionFragment) target;
      throw null;
    }
}
