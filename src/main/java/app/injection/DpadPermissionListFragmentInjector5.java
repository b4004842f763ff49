package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;
import app.di.dpad.DpadPermissionListFragmentMembersInjector;

/**
 * Implements DpadPermissionListFragmentMembersInjector for DpadPermissionListFragment. It casts
 * the argument, so any other type raises a ClassCastException.
 */
public final class DpadPermissionListFragmentInjector5 implements DpadPermissionListFragmentMembersInjector {
   @Override
   public void inject(Object instance) {
      DpadPermissionListFragment injectedFragment = (DpadPermissionListFragment)instance;
      throw null;
   }
}
