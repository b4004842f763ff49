/*
 * ProcessScope injector for ChannelListFragment: inject casts the instance to ChannelListFragment,
 * then has the held TabFragmentInjector11 run buildInjectorMap; the cast runs first, so a wrong
 * type never reaches that call.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjector13 implements ProcessScope {
    public final TabFragmentInjector11 viewModel;

    public ChannelListFragmentInjector13(AppComponent component, TabFragmentInjector11 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void inject(Object instance) {
        ChannelListFragment channelListFragment = (ChannelListFragment) instance;
        viewModel.buildInjectorMap();
        throw null;
    }
}
