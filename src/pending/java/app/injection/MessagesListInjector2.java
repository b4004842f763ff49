/*
 * Keeps the TabFragmentInjector4 given to the constructor and calls its initialize method on every
 * inject call.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessagesListFragment;
import app.di.members.ChannelScope;

/**
 * Member injector for MessagesListFragment that holds a TabFragmentInjector4.
 */
public final class MessagesListInjector2 implements ChannelScope {

    public final TabFragmentInjector4 presenter;

    @Override
    public final void inject(Object obj) {
        MessagesListFragment instance = (MessagesListFragment) obj;
        // Runs only once the argument has passed the cast to MessagesListFragment; a null
        // presenter fails here with a NullPointerException.
        presenter.initialize();
        throw null;
    }

    public MessagesListInjector2(AppComponent component, TabFragmentInjector4 storeProvider) {
        this.presenter = storeProvider;
    }
}
