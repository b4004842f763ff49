/*
 * Casts the argument to PermissionListFragment and then throws NullPointerException through throw
 * null; no field of the fragment is written.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PermissionListFragment;

import app.di.members.AppScope;

public final class PermissionListFragmentInjector8 implements AppScope {
  @Override
  public final void inject(Object arg) {
    PermissionListFragment fragment = (PermissionListFragment) arg;
    throw null;
  }
}
