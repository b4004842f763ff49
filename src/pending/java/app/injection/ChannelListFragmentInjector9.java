/*
 * Injector for ChannelListFragment under ProcessScope that keeps only the InjectorMapFactory given
 * to its constructor. inject casts its argument, then calls buildInjectorMap on that factory.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjector9 implements ProcessScope {
    public final InjectorMapFactory presenter;

    public ChannelListFragmentInjector9(AppComponent appComponent, InjectorMapFactory presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object arg) {
        ChannelListFragment fragment = (ChannelListFragment) arg;
        presenter.buildInjectorMap();
        throw null;
    }
}
