/*
 * Casts the host to InCallScreenFragment and then calls registerFactories on the
 * FragmentFactoryMap passed to the constructor. A host of another type throws ClassCastException
 * before registerFactories runs.
 */
package app.injection;

import com.milalia.eptt.android.fragment.InCallScreenFragment;

import app.di.members.CallScope;

public final class InCallScreenFragmentInjector12 implements CallScope {

    public final FragmentFactoryMap presenter;

    public InCallScreenFragmentInjector12(AppComponent component, FragmentFactoryMap presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object host) {
        final InCallScreenFragment mInstance = ((InCallScreenFragment)host);
        presenter.registerFactories();
        throw null;
    }
}
