/*
 * DpadActivationMembersInjection for DpadActivationFragment, returned by
 * DpadActivationPresenterFactory for kind 17; inject casts its argument, so other types throw
 * ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadActivationMembersInjection;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

public final class DpadActivationFragmentInjectorB implements DpadActivationMembersInjection {
  @Override
  public void inject(Object instance) {
    DpadActivationFragment cast = (DpadActivationFragment) instance;
    throw null;
  }
}
