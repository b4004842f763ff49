/*
 * Implements TaskScope's inject for ActivationFragment; the argument is cast to
 * ActivationFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;

import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjector8 implements TaskScope {
    @Override
    public final void inject(Object object) {
        ActivationFragment activationFragment = (ActivationFragment)object;
        throw null;
    }
}
