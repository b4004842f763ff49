/*
 * Injects a MessagesListFragment: after casting the argument, it has the FragmentInjectorMap3 held
 * in presenter create its fragment map.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListFragmentInjector9 implements ChannelScope {
    public final FragmentInjectorMap3 presenter;

    public MessagesListFragmentInjector9(AppComponent component, FragmentInjectorMap3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object fragment) {
        MessagesListFragment instance = ((MessagesListFragment) fragment);
        // Runs on every inject call, so the map is requested afresh each time; a null presenter
        // throws NullPointerException.
        presenter.createFragmentMap();
        throw null;
    }
}
