/*
 * AppScope injector for PermissionListFragment: inject casts its argument, so another non-null
 * type throws ClassCastException.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentInjector10 implements AppScope {
  @Override
  public void inject(Object instance) {
    PermissionListFragment cast = (PermissionListFragment) instance;
    throw null;
  }
}
