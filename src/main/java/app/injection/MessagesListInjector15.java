/*
 * inject casts its argument to MessagesListFragment and calls build on the CallComponent kept from
 * construction; it assigns no fragment fields.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessagesListFragment;

import app.di.members.ChannelScope;

public final class MessagesListInjector15 implements ChannelScope {
    public final CallComponent helper;

    public MessagesListInjector15(AppComponent app, CallComponent helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(Object fragment) {
        final MessagesListFragment fragmentTypeElement = (MessagesListFragment) fragment;

        {
            helper.build();
            throw null;
        }
    }
}
