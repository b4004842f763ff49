/*
 * Casts the host to InCallScreenFragment, then calls populateFactoryMap on the InjectorRegistry
 * given at construction. The cast comes first, so another host type fails with ClassCastException
 * before that call.
 */
package app.injection;

import com.milalia.eptt.android.fragment.InCallScreenFragment;

import app.di.members.CallScope;

public final class InCallScreenFragmentAltInjector2 implements CallScope {

    public final InjectorRegistry presenter;

    public InCallScreenFragmentAltInjector2(AppComponent component, InjectorRegistry presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object host) {
        final InCallScreenFragment mInstance = ((InCallScreenFragment)host);
        presenter.populateFactoryMap();
        throw null;
    }
}
