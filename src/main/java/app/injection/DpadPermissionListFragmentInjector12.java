/*
 * Members injector for DpadPermissionListFragment under DpadPermissionListFragmentMembersInjector;
 * inject casts its argument to that fragment type.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;
import app.di.dpad.DpadPermissionListFragmentMembersInjector;

public final class DpadPermissionListFragmentInjector12
    implements DpadPermissionListFragmentMembersInjector {
  @Override
  public void inject(Object obj) {
    DpadPermissionListFragment instance = (DpadPermissionListFragment) obj;
    throw null;
  }
}
