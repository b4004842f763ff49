/*
 * DpadPermissionListFragmentMembersInjector for DpadPermissionListFragment: inject casts its
 * argument first, so another non-null type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPermissionListFragmentMembersInjector;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

public final class DpadPermissionListFragmentInjectorB implements DpadPermissionListFragmentMembersInjector {
  @Override
  public void inject(Object instance) {
    DpadPermissionListFragment cast = (DpadPermissionListFragment) instance;
    throw null;
  }
}
