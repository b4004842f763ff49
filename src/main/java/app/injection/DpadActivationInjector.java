/*
 * Injector for DpadActivationFragment: it keeps no state, and inject casts the received Object to
 * DpadActivationFragment, so any other type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;
import app.di.dpad.DpadActivationMembersInjection;

public final class DpadActivationInjector implements DpadActivationMembersInjection {

    public DpadActivationInjector() {
    }

    @Override
    public void inject(final Object anObject) {
        DpadActivationFragment target = (DpadActivationFragment) anObject;
        throw null;
    }
}
