/*
 * Implements TaskScope's inject for ActivationFragment by casting the host, so another type fails
 * with ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActivationFragment;

import app.di.members.TaskScope;

public final class ActivationFragmentAltInjector2 implements TaskScope {
    @Override
    public final void inject(Object host) {
        final ActivationFragment mInstance = ((ActivationFragment)host);
        throw null;
    }
}
