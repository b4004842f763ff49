/*
 * Members injector bound to ResourceScope whose inject casts its argument to PermissionFragment,
 * throwing ClassCastException for other types.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionFragmentHandler implements ResourceScope {
  @Override
  public final void inject(Object obj1) {
    PermissionFragment obj = (PermissionFragment) obj1;
    throw null;
  }
}
