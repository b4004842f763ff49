/*
 * Member injector for PermissionListFragment; inject casts its argument to that fragment, throwing
 * ClassCastException for any other type.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentInjector2 implements AppScope {
  @Override
  public void inject(Object object) {
    PermissionListFragment instance = ((PermissionListFragment) object);
    throw null;
  }
}
