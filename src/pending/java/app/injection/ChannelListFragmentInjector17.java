/*
 * Implements ProcessScope's inject for ChannelListFragment: casts the argument, then calls
 * registerFragmentProviders on the TabFragmentInjector13 given at construction. The cast comes
 * first, so a wrong type fails before the registrar runs.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjector17 implements ProcessScope {

    public final TabFragmentInjector13 presenter;

    public ChannelListFragmentInjector17(final AppComponent appComponent, final TabFragmentInjector13 fragmentRegistrar) {
        this.presenter = fragmentRegistrar;
    }

    @Override
    public void inject(Object obj) {
        ChannelListFragment fragment = (ChannelListFragment) obj;
        presenter.registerFragmentProviders();
        throw null;
    }
}
