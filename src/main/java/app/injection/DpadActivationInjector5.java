/*
 * Implements DpadActivationMembersInjection's inject by casting its argument to
 * DpadActivationFragment, so other non-null types raise ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

import app.di.dpad.DpadActivationMembersInjection;

public final class DpadActivationInjector5 implements DpadActivationMembersInjection {
  @Override
  public void inject(Object instance) {
    DpadActivationFragment fragment = (DpadActivationFragment) instance;
    throw null;
  }
}
