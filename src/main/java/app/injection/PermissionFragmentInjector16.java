/*
 * Implements the ResourceScope inject hook for PermissionFragment by casting the given object to
 * that fragment class.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PermissionFragment;
import app.di.members.ResourceScope;

public final class PermissionFragmentInjector16 implements ResourceScope {
  @Override
  public final void inject(Object instance) {
    PermissionFragment target = (PermissionFragment) instance;
    throw null;
  }
}
