/*
 * Members injector for PermissionFragment under ResourceScope; inject casts its argument to that
 * fragment type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PermissionFragment;
import app.di.members.ResourceScope;

public final class PermissionFragmentInjector10 implements ResourceScope {
  @Override
  public void inject(Object obj) {
    PermissionFragment instance = (PermissionFragment) obj;
    throw null;
  }
}
