/*
 * DpadActivationMembersInjection for DpadActivationFragment: inject casts its argument first, so
 * another non-null type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadActivationMembersInjection;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

public final class DpadActivationFragmentInjector5 implements DpadActivationMembersInjection {
  @Override
  public void inject(Object instance) {
    DpadActivationFragment cast = (DpadActivationFragment) instance;
    throw null;
  }
}
