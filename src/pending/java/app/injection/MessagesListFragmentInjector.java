/*
 * Casts its argument to MessagesListFragment and then calls buildInjectorMap on the
 * TabFragmentInjector11 it was built with; a mismatched type fails at the cast first.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListFragmentInjector implements ChannelScope {

    public final TabFragmentInjector11 presenter;

    public MessagesListFragmentInjector(AppComponent component, TabFragmentInjector11 p) {
        presenter = p;
    }

    @Override
    public final void inject(final Object instance) {
        MessagesListFragment fragment = (MessagesListFragment) instance;
        presenter.buildInjectorMap();
        throw null;
    }
}
