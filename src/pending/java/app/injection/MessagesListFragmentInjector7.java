/*
 * Provides a ChannelScope injector for MessagesListFragment that keeps only a
 * FragmentInjectorMap2. inject casts the argument, throwing ClassCastException for other types,
 * and then calls registerMappings on the controller.
 */
package app.injection;

import app.di.members.ChannelScope;

import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListFragmentInjector7 implements ChannelScope {
    public final FragmentInjectorMap2 controller;

    public MessagesListFragmentInjector7(AppComponent component,
                               FragmentInjectorMap2 controller) {
        this.controller = controller;
    }

    @Override
    public void inject(Object instance) {
        MessagesListFragment frag = (MessagesListFragment) instance;
        controller.registerMappings();
        throw null;
    }
}
