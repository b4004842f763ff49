/*
 * Implements inject for DpadActivationFragment; the argument is cast to that type, so any other
 * non-null object fails with ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadActivationMembersInjection;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

public final class DpadActivationFragmentInjector6 implements DpadActivationMembersInjection {
    @Override
    public final void inject(Object instance) {
        DpadActivationFragment fragment = (DpadActivationFragment) instance;
        throw null;
    }
}
