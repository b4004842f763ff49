package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

/**
 * Member injector for PermissionFragment; it keeps no fields or state.
 */
public final class PermissionInjector2 implements ResourceScope {
  @Override
  public final void inject(Object fragment) {
    this.injectPermission((PermissionFragment) fragment);
  }

  private void injectPermission(PermissionFragment fragment) {
    throw null;
  }
}
