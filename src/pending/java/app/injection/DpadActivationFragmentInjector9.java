package app.injection;

import app.dpad.DpadActivationMembersInjection;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

/**
 * Injector for DpadActivationFragment; injectMembers never returns normally.
 */
public final class DpadActivationFragmentInjector9 implements DpadActivationMembersInjection {
   @Override
   public final void injectMembers(Object instance) {
      DpadActivationFragment fragment = (DpadActivationFragment)instance;
      // Always fails after the type check.
      throw null;
   }
}
