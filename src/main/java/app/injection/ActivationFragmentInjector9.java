/*
 * Provides a TaskScope injector for ActivationFragment; inject casts its argument, so other types
 * throw ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjector9 implements TaskScope {
    @Override
    public void inject(Object instance) {
        ActivationFragment frag = (ActivationFragment) instance;
        throw null;
    }
}
