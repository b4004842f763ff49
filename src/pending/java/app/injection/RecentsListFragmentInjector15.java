/*
 * Casts the host to RecentsListFragment, then calls buildProviderMap on the FragmentProviderMap
 * given at construction. The cast runs first, so a host of another type fails with
 * ClassCastException before that call.
 */
package app.injection;

import com.milalia.eptt.android.fragment.RecentsListFragment;

import app.di.members.SessionScope;

public final class RecentsListFragmentInjector15 implements SessionScope {

    public final FragmentProviderMap presenter;

    public RecentsListFragmentInjector15(AppComponent component, FragmentProviderMap presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object host) {
        final RecentsListFragment mInstance = ((RecentsListFragment)host);
        presenter.buildProviderMap();
        throw null;
    }
}
