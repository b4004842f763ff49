/*
 * The other SplashFragment injector under ReceiverScope, beside SplashFragmentAltInjector2; inject
 * first casts its argument to SplashFragment.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.SplashFragment}.
 */
public final class SplashFragmentInjector9 implements ReceiverScope {
  @Override
  public void inject(Object instance) {
    SplashFragment typedInstance = (SplashFragment) instance;
    throw null;
  }
}
