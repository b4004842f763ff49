/*
 * Members injector for DpadActivationFragment implementing DpadActivationMembersInjection; inject
 * casts its argument to DpadActivationFragment, so any other type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadActivationMembersInjection;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

public final class DpadActivationFragmentInjector9 implements DpadActivationMembersInjection {
   @Override
   public final void inject(Object instance) {
      DpadActivationFragment fragment = (DpadActivationFragment)instance;
      // Always fails after the type check.
      throw null;
   }
}
