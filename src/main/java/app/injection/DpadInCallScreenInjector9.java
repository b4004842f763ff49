/*
 * Members injector behind FragmentPresenter; inject casts the untyped instance it receives to
 * DpadInCallScreenFragment.
 */
package app.injection;

import app.di.dpad.FragmentPresenter;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;

public final class DpadInCallScreenInjector9 implements FragmentPresenter {
   @Override
   public final void inject(final Object instance) {
      DpadInCallScreenFragment fragment = (DpadInCallScreenFragment)instance;
      throw null;
   }
}
