/*
 * Implements SessionScope for RecentsListFragment with a stored RecentsListHost. inject casts its
 * argument to RecentsListFragment and then calls host.getActivityInjectorFactories, so a null host
 * throws NullPointerException.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjector11 implements SessionScope {
    public final RecentsListHost host;

    public RecentsListFragmentInjector11(AppComponent component, RecentsListHost host) {
        this.host = host;
    }

    @Override
    public final void inject(Object instance) {
        RecentsListFragment fragment = (RecentsListFragment) instance;
        host.getActivityInjectorFactories();
        throw null;
    }
}
