/*
 * Implements the ChannelScope inject hook for MessagesListFragment. It keeps the
 * TabFragmentInjector2 passed to its constructor, and on each inject it casts the argument, then
 * calls dispatchingAndroidInjector on that object.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessagesListFragment;
import app.di.members.ChannelScope;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class MessagesListFragmentInjector11 implements ChannelScope {
    public final TabFragmentInjector2 presenter;

    public MessagesListFragmentInjector11(AppComponent component, TabFragmentInjector2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object instance) {
        MessagesListFragment target = (MessagesListFragment) instance;
        // Reached only when the cast above succeeds, so a wrong argument type never triggers this
        // call.
        presenter.dispatchingAndroidInjector();
        throw null;
    }
}
