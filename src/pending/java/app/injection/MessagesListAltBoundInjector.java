/*
 * Wraps an ActivityProviderMap for MessagesListFragment: inject casts its argument to
 * MessagesListFragment, then calls dispatchingInjector on the stored map.
 */
package app.injection;

import app.di.members.ChannelScope;

import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListAltBoundInjector implements ChannelScope {
    public final ActivityProviderMap boundInjector;

    /**
     * appComponent is ignored, and only the ActivityProviderMap is kept.
     */
    public MessagesListAltBoundInjector(AppComponent appComponent, ActivityProviderMap inCallCache) {
        this.boundInjector = inCallCache;
    }

    @Override
    public final void inject(Object object) {
        MessagesListFragment messagesListFragment = (MessagesListFragment)object;
        // The cast runs first, so an argument of the wrong type throws ClassCastException before
        // this call.
        this.boundInjector.dispatchingInjector();
        throw null;
    }
}
