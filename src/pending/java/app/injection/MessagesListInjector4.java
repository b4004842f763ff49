/*
 * Injector for MessagesListFragment that keeps the TabFragmentInjector5 passed to the constructor.
 * inject casts its argument, so other non-null types throw ClassCastException, and then calls
 * buildProviderMap on that object.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListInjector4 implements ChannelScope {
    public final TabFragmentInjector5 messages;

    public MessagesListInjector4(final AppComponent component, final TabFragmentInjector5 messages) {
        this.messages = messages;
    }

    @Override
    public void inject(final Object o) {
        final MessagesListFragment messagesListFragment = (MessagesListFragment) o;
        this.messages.buildProviderMap();
        throw null;
    }
}
