/*
 * Implements TaskScope for ActivationFragment; inject first casts its argument to
 * ActivationFragment, failing with ClassCastException on other non-null types.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjector11 implements TaskScope {

    @Override
    public final void inject(Object instance) {
        ActivationFragment fragment = (ActivationFragment) instance;
        throw null;
    }
}
