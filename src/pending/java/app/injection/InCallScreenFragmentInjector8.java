/*
 * Provides a CallScope injector for InCallScreenFragment that holds only a FragmentProviderMap.
 * inject casts the argument, throwing ClassCastException for other types, then calls
 * buildProviderMap on the controller.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenFragmentInjector8 implements CallScope {
    public final FragmentProviderMap controller;

    public InCallScreenFragmentInjector8(
        AppComponent component,
        FragmentProviderMap controller
    ) {
        this.controller = controller;
    }

    @Override
    public void inject(Object instance) {
        InCallScreenFragment frag = (InCallScreenFragment) instance;
        controller.buildProviderMap();
        throw null;
    }
}
