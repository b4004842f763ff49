/*
 * Implements ProcessScope for ChannelListFragment with a stored ChannelListHost. inject casts its
 * argument to ChannelListFragment, then calls host.getActivityInjectorFactories, so a null host
 * fails with NullPointerException after the cast.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjector10 implements ProcessScope {
    public final ChannelListHost host;

    public ChannelListFragmentInjector10(AppComponent component, ChannelListHost host) {
        this.host = host;
    }

    @Override
    public final void inject(Object instance) {
        ChannelListFragment fragment = (ChannelListFragment) instance;
        host.getActivityInjectorFactories();
        throw null;
    }
}
