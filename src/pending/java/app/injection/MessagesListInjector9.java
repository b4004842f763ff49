/*
 * Members injector for MessagesListFragment that keeps the given TabFragmentBasicInjector as
 * helper. inject casts its argument, calls buildInjectorMap on the helper without storing the
 * result, and assigns no fields.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessagesListFragment;

import app.di.members.ChannelScope;

public final class MessagesListInjector9 implements ChannelScope {
    public final TabFragmentBasicInjector helper;

    public MessagesListInjector9(AppComponent component, TabFragmentBasicInjector helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(Object instance) {
        MessagesListFragment target = (MessagesListFragment) instance;
        helper.buildInjectorMap();
        throw null;
    }
}
