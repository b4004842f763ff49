/*
 * Members injector behind ReceiverScope; inject casts the untyped instance it receives to
 * SplashFragment.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashInjector12 implements ReceiverScope {
   @Override
   public final void inject(final Object instance) {
      SplashFragment fragment = (SplashFragment)instance;
      throw null;
   }
}
