/*
 * ChannelScope members injector for MessagesListFragment. It keeps the FragmentInjectorMap given
 * at construction. inject casts its argument to MessagesListFragment and then calls
 * dispatchingInjector on that stored map.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListFragmentInjector12
        implements ChannelScope {

    public final FragmentInjectorMap controller;

    public MessagesListFragmentInjector12(AppComponent appComponent, FragmentInjectorMap fragmentInjectorMap) {
        this.controller = fragmentInjectorMap;
    }

    @Override
    public final void inject(Object obj) {
        MessagesListFragment fragment = (MessagesListFragment) obj;
        controller.dispatchingInjector();
        throw null;
    }
}
