/*
 * Implements DpadActivationMembersInjection's inject for DpadActivationFragment; the argument is
 * cast first, so passing any other type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadActivationMembersInjection;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

public final class DpadActivationFragmentInjector4 implements DpadActivationMembersInjection {
  @Override
  public void inject(Object instance) {
    DpadActivationFragment target = (DpadActivationFragment) instance;
    throw null;
  }
}
