/*
 * Wraps a TabFragmentInjector7 for ChannelListFragment. The constructor keeps only that object and
 * ignores appComponent, and inject casts its argument to ChannelListFragment, then calls
 * dispatchingInjector on the stored object.
 */
package app.injection;

import app.di.members.ProcessScope;

import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListBoundInjector implements ProcessScope {
    public final TabFragmentInjector7 boundInjector;

    public ChannelListBoundInjector(AppComponent appComponent, TabFragmentInjector7 tabFragmentInjector7) {
        this.boundInjector = tabFragmentInjector7;
    }

    @Override
    public final void inject(Object object) {
        ChannelListFragment channelListFragment = (ChannelListFragment)object;
        this.boundInjector.dispatchingInjector();
        throw null;
    }
}
