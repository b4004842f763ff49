/*
 * Keeps only the presenter from its constructor. inject casts the target to ChannelListFragment,
 * calls the presenter, then throws NullPointerException through throw null.
 */
package app.injection;

import androidx.annotation.NonNull;

import app.di.members.ProcessScope;

public final class ChannelListMembersInjector implements ProcessScope {
    @NonNull
    public final TabFragmentPartialInjector presenter;

    public ChannelListMembersInjector(@NonNull AppComponent component, @NonNull TabFragmentPartialInjector presenter) {
        this.presenter = presenter;
    }

    @Override
    public void inject(Object thisTarget) {
        com.milalia.eptt.android.fragment.ChannelListFragment some = (com.milalia.eptt.android.fragment.ChannelListFragment) thisTarget;
        // Called after a successful cast and before the throw, so it runs on each such inject
        // call.
        presenter.dispatchingAndroidInjector();
        throw null;
    }
}
