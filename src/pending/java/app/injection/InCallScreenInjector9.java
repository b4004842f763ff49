/*
 * CallScope injector for InCallScreenFragment built around an InjectorFactoryMap; inject casts its
 * argument, so other types fail with ClassCastException, and then calls createFragmentMap on that
 * map.
 */
package app.injection;

import com.milalia.eptt.android.fragment.InCallScreenFragment;
import app.di.members.CallScope;

public final class InCallScreenInjector9 implements CallScope {
    public final InjectorFactoryMap presenter;

    public InCallScreenInjector9(AppComponent component, InjectorFactoryMap injectorFactoryMap) {
        presenter = injectorFactoryMap;
    }

    @Override
    public final void inject(Object obj) {
        InCallScreenFragment instance = (InCallScreenFragment) obj;
        presenter.createFragmentMap();
        throw null;
    }
}
