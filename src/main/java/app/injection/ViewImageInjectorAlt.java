/*
 * Second ViewScope members injector; inject casts the instance it receives to ViewImageFragment.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageInjectorAlt implements ViewScope {
   @Override
   public final void inject(final Object instance) {
      ViewImageFragment fragment = (ViewImageFragment)instance;
      throw null;
   }
}
