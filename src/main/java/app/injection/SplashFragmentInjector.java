/*
 * Member injector for SplashFragment; inject casts the object it receives to that type, throwing
 * ClassCastException otherwise.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashFragmentInjector implements ReceiverScope {
  @Override
  public void inject(Object object) {
    SplashFragment instance = ((SplashFragment) object);
    throw null;
  }
}
