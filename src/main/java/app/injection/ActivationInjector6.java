/*
 * Members injector for ActivationFragment under TaskScope. A non-ActivationFragment argument
 * throws ClassCastException at the cast.
 */
package app.injection;

import app.di.members.TaskScope;

import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationInjector6 implements TaskScope {
    @Override
    public void inject(Object instance) {
        ActivationFragment fragment = (ActivationFragment) instance;
        throw null;
    }
}
