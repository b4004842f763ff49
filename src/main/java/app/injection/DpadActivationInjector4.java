/*
 * Implements DpadActivationMembersInjection's inject for DpadActivationFragment; the argument is
 * cast to that fragment type, so other types throw ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

public final class DpadActivationInjector4 implements app.di.dpad.DpadActivationMembersInjection {
    @Override
    public final void inject(Object object) {
        DpadActivationFragment dpadActivationFragment = (DpadActivationFragment)object;
        throw null;
    }
}
