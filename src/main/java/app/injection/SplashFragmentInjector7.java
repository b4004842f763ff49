/*
 * Members injector for SplashFragment under ReceiverScope; inject casts its argument to
 * SplashFragment, so any other type raises ClassCastException.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashFragmentInjector7 implements ReceiverScope {
   @Override
   public final void inject(Object instance) {
      SplashFragment fragment = (SplashFragment)instance;
      // Always fails after the type check.
      throw null;
   }
}
