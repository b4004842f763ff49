/*
 * Takes an app component and a CallComponent but keeps only the latter. inject casts the argument
 * to InCallScreenFragment, then asks the stored component to build its injector map.
 */
package app.injection;

import app.di.members.CallScope;

import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenMembersInjector2 implements CallScope {
    public final CallComponent injector;

    public InCallScreenMembersInjector2(AppComponent appComponent, CallComponent injector) {
        this.injector = injector;
    }

    @Override
    public final void inject(Object obj) {
        InCallScreenFragment fragment = (InCallScreenFragment) obj;
        this.injector.buildInjectorMap();

        throw null;
    }
}
