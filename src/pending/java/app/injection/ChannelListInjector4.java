/*
 * Casts the argument to ChannelListFragment, calls buildInjectorMap on the TabFragmentInjector2
 * delegate without keeping anything, then throws NullPointerException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ChannelListFragment;

import app.di.members.ProcessScope;

/**
 * Injector for {@link ChannelListFragment} instances.
 */
public final class ChannelListInjector4 implements ProcessScope {

    public final TabFragmentInjector2 delegate;

    public ChannelListInjector4(AppComponent component, TabFragmentInjector2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void inject(final Object object) {
        final ChannelListFragment instance = (ChannelListFragment) object;
        // The delegate call runs first, so an exception raised inside it replaces the
        // NullPointerException below.
        delegate.buildInjectorMap();
        throw null;
    }
}
