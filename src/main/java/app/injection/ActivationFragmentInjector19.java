/*
 * Members injector for ActivationFragment with no stored dependencies; inject casts its argument,
 * so another type raises ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjector19 implements TaskScope {
    @Override
    public final void inject(Object fragment) {
        ActivationFragment instance = ((ActivationFragment) fragment);
        throw null;
    }
}
