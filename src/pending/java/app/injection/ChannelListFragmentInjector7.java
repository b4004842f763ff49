/*
 * Injector for ChannelListFragment that keeps a TabFragmentMembersInjector2 as its host. On inject
 * it casts the instance, then asks the host to build its activity provider map.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjector7 implements ProcessScope {
    public final TabFragmentMembersInjector2 host;

    public ChannelListFragmentInjector7(AppComponent _appComponent, TabFragmentMembersInjector2 _groupListCacheB) {
        this.host = _groupListCacheB;
    }

    @Override
    public final void inject(Object instance) {
        // The cast comes first, so a wrongly typed argument fails before the host is called.
        ChannelListFragment fragment = (ChannelListFragment) instance;
        this.host.buildActivityProviderMap();
        throw null;
    }
}
