/*
 * Casts the argument to MessagesListFragment, calls createTabFragmentMap on the
 * TabFragmentInjectorMap delegate without keeping anything, then throws NullPointerException.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

/**
 * Injector for {@link MessagesListFragment} instances.
 */
public final class MessagesListInjectorB implements ChannelScope {

    public final TabFragmentInjectorMap delegate;

    public MessagesListInjectorB(AppComponent component, TabFragmentInjectorMap delegate) {
        this.delegate = delegate;
    }

    @Override
    public void inject(final Object object) {
        final MessagesListFragment instance = (MessagesListFragment) object;
        // Runs before the throw, so a failure inside the delegate is the exception callers see.
        delegate.createTabFragmentMap();
        throw null;
    }
}
