/*
 * Members injector for MessagesListFragment. It stores only the TabFragmentInjector3 delegate and
 * drops the AppComponent. inject casts first, so a wrong type fails before
 * delegate.populateProviderMap() is called.
 */
package app.injection;

import app.di.members.ChannelScope;

import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListInjector11 implements ChannelScope {
    public final TabFragmentInjector3 delegate;

    public MessagesListInjector11(AppComponent app, TabFragmentInjector3 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void inject(Object instance) {
        MessagesListFragment fragment = (MessagesListFragment) instance;
        delegate.populateProviderMap();
        throw null;
    }
}
