/*
 * ProcessScope members injector for ChannelListFragment. It keeps the PttActivityInjector given at
 * construction. inject casts its argument to ChannelListFragment and then calls
 * dispatchingInjector on the stored object.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjector20
        implements ProcessScope {

    public final PttActivityInjector controller;

    public ChannelListFragmentInjector20(AppComponent appComponent, PttActivityInjector pttActivityInjector) {
        this.controller = pttActivityInjector;
    }

    @Override
    public final void inject(Object obj) {
        ChannelListFragment fragment = (ChannelListFragment) obj;
        controller.dispatchingInjector();
        throw null;
    }
}
