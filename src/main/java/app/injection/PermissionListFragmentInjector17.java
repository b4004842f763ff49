/*
 * Implements the AppScope inject hook for PermissionListFragment; inject casts its argument to
 * that class, and other types raise ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PermissionListFragment;
import app.di.members.AppScope;

public final class PermissionListFragmentInjector17 implements AppScope {
  @Override
  public final void inject(Object instance) {
    PermissionListFragment target = (PermissionListFragment) instance;
    throw null;
  }
}
