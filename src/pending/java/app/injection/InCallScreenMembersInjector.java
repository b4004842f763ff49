/*
 * Injects an InCallScreenFragment through CallScope: inject casts the object, and the private
 * method first calls buildFragmentMap on the TabFragmentInjector2 passed to the constructor, so
 * that injector must not be null.
 */
package app.injection;

import com.milalia.eptt.android.fragment.InCallScreenFragment;
import app.di.members.CallScope;

public final class InCallScreenMembersInjector implements CallScope {
    public final TabFragmentInjector2 component;

    public InCallScreenMembersInjector(AppComponent appComponent, TabFragmentInjector2 injector) {
        this.component = injector;
    }

    @Override
    public final void inject(Object instance) {
        injectInCallScreenFragment((InCallScreenFragment) instance);
    }

    private InCallScreenFragment injectInCallScreenFragment(InCallScreenFragment arg) {
        component.buildFragmentMap();
        throw null;
    }
}
