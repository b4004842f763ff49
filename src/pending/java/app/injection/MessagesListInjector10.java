/*
 * Only the InjectorRegistry helper survives construction. inject casts to MessagesListFragment,
 * which rejects other types with ClassCastException, then calls helper.androidInjector().
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessagesListFragment;
import app.di.members.ChannelScope;

/**
 * Members injector for MessagesListFragment under ChannelScope, with a InjectorRegistry
 * as its helper.
 */
public final class MessagesListInjector10 implements ChannelScope {

    public final InjectorRegistry helper;

    public MessagesListInjector10(AppComponent appComponent, InjectorRegistry helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(Object instance) {
        MessagesListFragment fragment = (MessagesListFragment) instance;
        helper.androidInjector();
        throw null;
    }
}
