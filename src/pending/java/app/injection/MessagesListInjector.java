/*
 * Members injector for MessagesListFragment backed by a FragmentRegistry. inject casts its
 * argument to MessagesListFragment, throwing ClassCastException otherwise, and then calls
 * registerFragments on the registry.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListInjector implements ChannelScope {

    public final FragmentRegistry store;

    public MessagesListInjector(final AppComponent component, final FragmentRegistry store) {
        this.store = store;
    }

    @Override
    public void inject(final Object anObject) {
        MessagesListFragment target = (MessagesListFragment) anObject;
        // Happens on every inject call, after the cast, so a wrong argument type stops before
        // reaching the registry.
        store.registerFragments();
        throw null;
    }
}
