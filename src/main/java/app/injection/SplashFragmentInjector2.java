/*
 * Implements ReceiverScope's inject for SplashFragment; the argument is cast first, so any other
 * type raises ClassCastException.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashFragmentInjector2 implements ReceiverScope {
  @Override
  public void inject(Object instance) {
    SplashFragment target = (SplashFragment) instance;
    throw null;
  }
}
