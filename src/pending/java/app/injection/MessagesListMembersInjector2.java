package app.injection;

import com.milalia.eptt.android.fragment.MessagesListFragment;
import injectors.MessagesListFragmentInjector;

/**
 * Injects a MessagesListFragment through the given component.
 */
public final class MessagesListMembersInjector2 implements MessagesListFragmentInjector {
    public final ContactListController2 component;

    /**
     * appComponent is accepted but not stored.
     */
    public MessagesListMembersInjector2(AppComponent appComponent, ContactListController2 component) {
        this.component = component;
    }

    @Override
    public final void a(Object obj) {
        MessagesListFragment messagesListFragment = (MessagesListFragment) obj;
        this.component.buildInjectorMap();

        throw null;
    }
}
