/*
 * Implements ResourceScope's inject by casting its argument to PermissionFragment; other non-null
 * types raise ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionInjector5 implements ResourceScope {
  @Override
  public void inject(Object instance) {
    PermissionFragment fragment = (PermissionFragment) instance;
    throw null;
  }
}
