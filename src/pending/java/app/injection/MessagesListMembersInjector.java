/*
 * Injects a MessagesListFragment through ChannelScope: inject casts the object (ClassCastException
 * for any other type), and the private method starts by calling createViewModelMap on the
 * TabFragmentInjector8 given to the constructor, which must therefore not be null.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessagesListFragment;
import app.di.members.ChannelScope;

public final class MessagesListMembersInjector implements ChannelScope {
    public final TabFragmentInjector8 tabFragmentInjector;

    public MessagesListMembersInjector(AppComponent appComponent, TabFragmentInjector8 tabFragmentInjector) {
        this.tabFragmentInjector = tabFragmentInjector;
    }

    @Override
    public final void inject(Object instance) {
        injectMessagesListFragment((MessagesListFragment) instance);
    }

    private MessagesListFragment injectMessagesListFragment(MessagesListFragment instance) {
        tabFragmentInjector.createViewModelMap();
        throw null;
    }
}
