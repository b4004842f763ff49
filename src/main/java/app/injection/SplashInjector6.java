/*
 * Injects a SplashFragment through ReceiverScope; inject casts its argument, so other types throw
 * ClassCastException there.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashInjector6 implements ReceiverScope {
  @Override
  public final void inject(Object fragment) {
    this.injectSplash((SplashFragment) fragment);
  }

  private void injectSplash(SplashFragment fragment) {
    throw null;
  }
}
