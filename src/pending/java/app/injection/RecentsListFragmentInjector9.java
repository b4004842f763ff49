/*
 * Provides a SessionScope injector for RecentsListFragment that holds only a TabFragmentInjector9.
 * inject casts the argument, throwing ClassCastException for other types, then calls
 * createClassMap on the controller.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjector9 implements SessionScope {
    public final TabFragmentInjector9 controller;

    public RecentsListFragmentInjector9(
            AppComponent component,
            TabFragmentInjector9 controller) {
        this.controller = controller;
    }

    @Override
    public void inject(Object instance) {
        RecentsListFragment frag = (RecentsListFragment) instance;
        controller.createClassMap();
        throw null;
    }
}
