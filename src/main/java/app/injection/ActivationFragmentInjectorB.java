/*
 * TaskScope injector for ActivationFragment. The cast rejects other types with ClassCastException,
 * after which inject throws NullPointerException without assigning anything.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

/**
 * Injector for {@link ActivationFragment} instances.
 */
public final class ActivationFragmentInjectorB implements TaskScope {

    @Override
    public void inject(final Object object) {
        final ActivationFragment instance = (ActivationFragment) object;
        throw null;
    }
}
