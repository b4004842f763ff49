/*
 * Same shape as ChannelListFragmentInjector10, but its host is an ActivityMapInjector, so inject
 * casts to ChannelListFragment and then makes that host refill a fresh injector-map builder from
 * its AppComponent.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjectorAlt2 implements ProcessScope {
    public final ActivityMapInjector host;

    public ChannelListFragmentInjectorAlt2(AppComponent component, ActivityMapInjector host) {
        this.host = host;
    }

    @Override
    public final void inject(Object instance) {
        ChannelListFragment fragment = (ChannelListFragment) instance;
        host.getActivityInjectorFactories();
        throw null;
    }
}
