/*
 * Implements DpadActivationMembersInjection by casting the object handed to inject to
 * DpadActivationFragment, which rejects other types with ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadActivationMembersInjection;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

public final class DpadActivationFragmentInjector10 implements DpadActivationMembersInjection {
    
    @Override
    public final void inject(Object instance) {
        DpadActivationFragment fragment = (DpadActivationFragment) instance;
    throw null;
  }
}
