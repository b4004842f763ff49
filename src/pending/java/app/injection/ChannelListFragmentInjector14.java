/*
 * Casts the host to ChannelListFragment, then calls bindActivityClasses on the
 * TabFragmentInjector12 given at construction. The cast runs first, so a host of another type
 * fails with ClassCastException before that call.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ChannelListFragment;

import app.di.members.ProcessScope;

public final class ChannelListFragmentInjector14 implements ProcessScope {

    public final TabFragmentInjector12 presenter;

    public ChannelListFragmentInjector14(AppComponent component, TabFragmentInjector12 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object host) {
        final ChannelListFragment mInstance = ((ChannelListFragment)host);
        presenter.bindActivityClasses();
        throw null;
    }
}
