package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

/**
 * Member injector for PermissionListFragment; it keeps no fields or state.
 */
public final class PermissionListInjector7 implements AppScope {
  @Override
  public final void inject(Object fragment) {
    this.injectPermissionList((PermissionListFragment) fragment);
  }

  private void injectPermissionList(PermissionListFragment fragment) {
    throw null;
  }
}
