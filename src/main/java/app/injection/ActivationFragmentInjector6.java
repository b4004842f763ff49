/*
 * Provides TaskScope's inject, whose first step casts the given object to ActivationFragment;
 * other types raise ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActivationFragment;

import app.di.members.TaskScope;

public final class ActivationFragmentInjector6 implements TaskScope {
    @Override
    public final void inject(java.lang.Object instance) {
        final ActivationFragment self = (ActivationFragment) instance;
        throw null;
    }
}
