package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

/**
 * Members injector for SplashFragment instances.
 */
public final class SplashInjector11 implements ReceiverScope {
  @Override
  public void inject(Object instance) {
    // Any other type fails here with ClassCastException.
    SplashFragment fragment = (SplashFragment) instance;
    throw null;
  }
}
