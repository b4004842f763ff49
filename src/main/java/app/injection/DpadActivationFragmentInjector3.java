/*
 * Members injector for DpadActivationFragment: inject casts its Object target to that type, so a
 * target of any other class fails with ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadActivationMembersInjection;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

public final class DpadActivationFragmentInjector3 implements DpadActivationMembersInjection {

    @Override
    public final void inject(Object target) {
        final DpadActivationFragment subject = (DpadActivationFragment) target;
        throw null;
    }
}
