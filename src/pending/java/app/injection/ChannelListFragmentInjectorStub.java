/*
 * Casts the object given to inject to ChannelListFragment and calls createTabFragmentMap on the
 * stored TabFragmentInjectorMap, discarding its result. The constructor keeps only that helper,
 * not the AppComponent.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjectorStub implements ProcessScope {
    public final TabFragmentInjectorMap helper;

    public ChannelListFragmentInjectorStub(AppComponent appComponent, TabFragmentInjectorMap tabFragmentInjectorMap) {
        this.helper = tabFragmentInjectorMap;
    }

    @Override
    public final void inject(Object object) {
        ChannelListFragment channelListFragment = (ChannelListFragment)object;
        this.helper.createTabFragmentMap();
        throw null;
    }
}
