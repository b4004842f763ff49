/*
 * One of two SplashFragment injectors under the ReceiverScope interface; inject first casts its
 * argument to SplashFragment.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.SplashFragment}.
 */
public final class SplashFragmentAltInjector2 implements ReceiverScope {
  @Override
  public void inject(Object instance) {
    SplashFragment typedInstance = (SplashFragment) instance;
    throw null;
  }
}
