/*
 * Provides a ProcessScope injector for ChannelListFragment that keeps only the
 * ActivityProviderMap2 it is given. inject casts the argument, so other types throw
 * ClassCastException, then calls buildComponentMap on that controller.
 */
package app.injection;

import app.di.members.ProcessScope;

import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjector8 implements ProcessScope {
    public final ActivityProviderMap2 controller;

    public ChannelListFragmentInjector8(
            AppComponent component,
            ActivityProviderMap2 controller) {
        this.controller = controller;
    }

    @Override
    public void inject(Object instance) {
        ChannelListFragment frag = (ChannelListFragment) instance;
        controller.buildComponentMap();
        throw null;
    }
}
