/*
 * Members injector for ActivationFragment behind TaskScope. inject casts its Object argument to
 * that fragment, so other types raise ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjector10 implements TaskScope {
    public ActivationFragmentInjector10() {
    }

    @Override
    public final void inject(Object arg) {
        ActivationFragment fragment = (ActivationFragment) arg;
        throw null;
    }
}
