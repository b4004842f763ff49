/*
 * Members injector for DpadActivationFragment. inject casts its argument to that type, so any
 * other object fails with ClassCastException, and it assigns no fields.
 */
package app.injection;

import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

import app.di.dpad.DpadActivationMembersInjection;

public final class DpadActivationInjector3 implements DpadActivationMembersInjection {
    @Override
    public final void inject(Object instance) {
        DpadActivationFragment injectee = (DpadActivationFragment) instance;
        throw null;
    }
}
