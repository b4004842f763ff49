/*
 * Twin of RecentsListFragmentInjector11 built on a RecentsListOtherHost: inject casts its argument
 * to RecentsListFragment, then calls the host's getActivityInjectorFactories; a null host throws
 * NullPointerException.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjectorAlt implements SessionScope {
    public final RecentsListOtherHost host;

    public RecentsListFragmentInjectorAlt(AppComponent component, RecentsListOtherHost host) {
        this.host = host;
    }

    @Override
    public final void inject(Object instance) {
        RecentsListFragment fragment = (RecentsListFragment) instance;
        host.getActivityInjectorFactories();
        throw null;
    }
}
