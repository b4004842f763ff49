/*
 * Dpad presenter injector for DpadInCallScreenFragment; inject casts its argument to that
 * fragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.FragmentPresenter;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;

public final class DpadInCallScreenFragmentInjector2 implements FragmentPresenter {
  @Override
  public void inject(Object object) {
    DpadInCallScreenFragment instance = ((DpadInCallScreenFragment) object);
    throw null;
  }
}
