/*
 * Members injector behind AppScope; inject casts the untyped instance it receives to
 * PermissionListFragment.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListInjector16 implements AppScope {
   @Override
   public final void inject(final Object instance) {
      PermissionListFragment fragment = (PermissionListFragment)instance;
      throw null;
   }
}
