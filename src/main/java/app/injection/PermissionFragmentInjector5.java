/*
 * Casts the argument to PermissionFragment, then throw null raises NullPointerException, so inject
 * never completes normally or sets anything.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PermissionFragment;

import app.di.members.ResourceScope;

public final class PermissionFragmentInjector5 implements ResourceScope {
  @Override
  public final void inject(Object arg) {
    PermissionFragment fragment = (PermissionFragment) arg;
    throw null;
  }
}
