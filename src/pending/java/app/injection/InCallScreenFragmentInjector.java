/*
 * Casts its argument to InCallScreenFragment and then runs buildBindings on the held
 * ComponentBindingMapProvider, so each inject call rebuilds that provider's binding builder from
 * scratch; the cast comes first.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenFragmentInjector implements CallScope {
    public final ComponentBindingMapProvider presenter;

    public InCallScreenFragmentInjector(AppComponent component, ComponentBindingMapProvider fragmentInjectorMap) {
        presenter = fragmentInjectorMap;
    }

    @Override
    public final void inject(final Object instance) {
        InCallScreenFragment fragment = (InCallScreenFragment) instance;
        presenter.buildBindings();
        throw null;
    }
}
