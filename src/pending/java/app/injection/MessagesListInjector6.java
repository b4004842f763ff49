/*
 * Members injector for MessagesListFragment. inject casts its argument first, so a wrong type
 * fails with ClassCastException before buildFragmentMap is called on the TabFragmentInjector10
 * given to the constructor.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListInjector6 implements ChannelScope {
    public final TabFragmentInjector10 messagesPresenter;

    public MessagesListInjector6(AppComponent appComponent, TabFragmentInjector10 tabFragmentInjector10) {
        this.messagesPresenter = tabFragmentInjector10;
    }

    @Override
    public void inject(Object obj) {
        MessagesListFragment messagesListFragment = (MessagesListFragment) obj;
        messagesPresenter.buildFragmentMap();
        throw null;
    }
}
