/*
 * Casts the argument to MessagesListFragment, calls buildInjectorMap on the
 * TabFragmentPartialInjector delegate without keeping anything, then throws NullPointerException.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

/**
 * Injector for {@link MessagesListFragment} instances.
 */
public final class MessagesListInjectorA implements ChannelScope {

    public final TabFragmentPartialInjector delegate;

    public MessagesListInjectorA(AppComponent component, TabFragmentPartialInjector delegate) {
        this.delegate = delegate;
    }

    @Override
    public void inject(final Object object) {
        final MessagesListFragment instance = (MessagesListFragment) object;
        // An exception from the delegate call escapes here, before the NullPointerException below.
        delegate.buildInjectorMap();
        throw null;
    }
}
