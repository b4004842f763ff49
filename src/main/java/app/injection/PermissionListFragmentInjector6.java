/*
 * Implements AppScope's inject for PermissionListFragment; the argument is cast first, so any
 * other type raises ClassCastException.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentInjector6 implements AppScope {
  @Override
  public void inject(Object instance) {
    PermissionListFragment target = (PermissionListFragment) instance;
    throw null;
  }
}
