/*
 * Keeps only the ActivityMapInjector it is given, not the app component. inject casts the argument
 * to MessagesListFragment and then calls that injector's buildInjectorMap.
 */
package app.injection;

import app.di.members.ChannelScope;

import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListMembersInjector2 implements ChannelScope {
    public final ActivityMapInjector component;

    public MessagesListMembersInjector2(AppComponent appComponent, ActivityMapInjector component) {
        this.component = component;
    }

    @Override
    public final void inject(Object obj) {
        MessagesListFragment messagesListFragment = (MessagesListFragment) obj;
        this.component.buildInjectorMap();

        throw null;
    }
}
