/*
 * Wraps a PttActivityInjector for MessagesListFragment: inject casts its argument to
 * MessagesListFragment, then calls dispatchingInjector on the stored object.
 */
package app.injection;

import app.di.members.ChannelScope;

import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListBoundInjector implements ChannelScope {
    public final PttActivityInjector boundInjector;

    /**
     * appComponent is ignored, and only the PttActivityInjector is kept.
     */
    public MessagesListBoundInjector(AppComponent appComponent, PttActivityInjector userPresenter) {
        this.boundInjector = userPresenter;
    }

    @Override
    public final void inject(Object object) {
        MessagesListFragment messagesListFragment = (MessagesListFragment) object;
        // The cast runs first, so an argument of the wrong type throws ClassCastException before
        // this call.
        this.boundInjector.dispatchingInjector();
        throw null;
    }
}
