/*
 * ChannelScope injector for MessagesListFragment that keeps a FragmentInjectorRegistry; inject
 * casts its argument, raising ClassCastException for other types, and then calls createFragmentMap
 * on the registry.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessagesListFragment;
import app.di.members.ChannelScope;

public final class MessagesListInjector12 implements ChannelScope {
    public final FragmentInjectorRegistry presenter;

    @Override
    public final void inject(Object obj) {
        MessagesListFragment instance = (MessagesListFragment) obj;
        presenter.createFragmentMap();
        throw null;
    }

    public MessagesListInjector12(AppComponent component, FragmentInjectorRegistry injectorFactoryMap) {
        presenter = injectorFactoryMap;
    }
}
