/*
 * TaskScope inject implementation for ActivationFragment; the opening cast makes any other
 * argument type throw ClassCastException before anything else runs.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjector implements TaskScope {
    @Override
    public final void inject(Object instance) {
        ActivationFragment fragment = (ActivationFragment) instance;
        throw null;
    }
}
