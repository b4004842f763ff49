/*
 * TaskScope injector for ActivationFragment: inject casts its argument to ActivationFragment, so
 * another type raises ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjector14 implements TaskScope {
    @Override
    public final void inject(Object instance) {
        ActivationFragment fragment = (ActivationFragment) instance;
        throw null;
    }
}
