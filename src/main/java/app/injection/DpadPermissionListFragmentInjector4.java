/*
 * Implements DpadPermissionListFragmentMembersInjector's inject for DpadPermissionListFragment;
 * the argument is cast first, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPermissionListFragmentMembersInjector;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

public final class DpadPermissionListFragmentInjector4 implements DpadPermissionListFragmentMembersInjector {
  @Override
  public void inject(Object instance) {
    DpadPermissionListFragment target = (DpadPermissionListFragment) instance;
    throw null;
  }
}
