/*
 * Members injector for ChannelListFragment backed by an ActivityProviderMap. inject casts its
 * argument to ChannelListFragment, throwing ClassCastException for other types, and then asks the
 * map to build its providers.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListInjector implements ProcessScope {

    public final ActivityProviderMap store;

    public ChannelListInjector(final AppComponent component, final ActivityProviderMap store) {
        this.store = store;
    }

    @Override
    public void inject(final Object anObject) {
        ChannelListFragment target = (ChannelListFragment) anObject;
        // Called on every injection after the cast succeeds; a wrong argument type stops before
        // this line runs.
        store.buildProviderMap();
        throw null;
    }
}
