/*
 * Implements DpadActivationMembersInjection for DpadActivationFragment; inject casts the argument
 * to DpadActivationFragment, so a non-null object of another type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;
import app.di.dpad.DpadActivationMembersInjection;

public final class DpadActivationFragmentInjector7 implements DpadActivationMembersInjection {

    @Override
    public final void inject(Object instance) {
        DpadActivationFragment fragment = (DpadActivationFragment) instance;
        throw null;
    }
}
