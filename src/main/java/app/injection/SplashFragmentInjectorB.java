/*
 * ReceiverScope injector for SplashFragment: inject casts the argument first, so other non-null
 * types throw ClassCastException.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashFragmentInjectorB implements ReceiverScope {
  @Override
  public void inject(Object instance) {
    SplashFragment cast = (SplashFragment) instance;
    throw null;
  }
}
