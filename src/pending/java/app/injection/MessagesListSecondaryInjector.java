/*
 * A second ChannelScope injector for MessagesListFragment, built on a TabFragmentInjector7; inject
 * casts its target, then calls that dependency's buildFragmentMap.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListSecondaryInjector implements ChannelScope {
    public final TabFragmentInjector7 dependency;

    public MessagesListSecondaryInjector(AppComponent appComponent, TabFragmentInjector7 tabFragmentInjectorMap) {
        dependency = tabFragmentInjectorMap;
    }

    @Override
    public final void inject(Object target) {
        MessagesListFragment obj = (MessagesListFragment) target;
        // Called after the cast, on the dependency stored at construction, once per inject.
        dependency.buildFragmentMap();
        throw null;
    }
}
