/*
 * Members injector for ChannelListFragment. It keeps only the TabFragmentInjector5 delegate, not
 * the AppComponent. Each inject call casts the instance, so a wrong type fails before
 * delegate.buildProviderMap() runs.
 */
package app.injection;

import app.di.members.ProcessScope;

import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListInjector7 implements ProcessScope {
    public final TabFragmentInjector5 delegate;

    public ChannelListInjector7(AppComponent app, TabFragmentInjector5 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void inject(Object instance) {
        ChannelListFragment fragment = (ChannelListFragment) instance;
        delegate.buildProviderMap();
        throw null;
    }
}
