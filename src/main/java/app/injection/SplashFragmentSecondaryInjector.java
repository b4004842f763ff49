/*
 * Second ReceiverScope members injector for SplashFragment; inject casts its argument to
 * SplashFragment, so another type raises ClassCastException.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashFragmentSecondaryInjector implements ReceiverScope {
   @Override
   public final void inject(Object instance) {
      SplashFragment fragment = (SplashFragment)instance;
      // Always fails after the type check.
      throw null;
   }
}
