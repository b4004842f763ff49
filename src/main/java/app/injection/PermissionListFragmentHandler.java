/*
 * Members injector bound to AppScope whose inject casts its argument to PermissionListFragment,
 * throwing ClassCastException for other types.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentHandler implements AppScope {
  @Override
  public final void inject(Object obj1) {
    PermissionListFragment obj = (PermissionListFragment) obj1;
    throw null;
  }
}
