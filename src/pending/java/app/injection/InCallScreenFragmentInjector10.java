/*
 * Implements CallScope for InCallScreenFragment with a stored InCallScreenHost. inject casts its
 * argument to InCallScreenFragment and then calls host.getActivityInjectorFactories, so a null
 * host throws NullPointerException.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenFragmentInjector10 implements CallScope {
    public final InCallScreenHost host;

    public InCallScreenFragmentInjector10(AppComponent component, InCallScreenHost host) {
        this.host = host;
    }

    @Override
    public final void inject(Object instance) {
        InCallScreenFragment fragment = (InCallScreenFragment) instance;
        host.getActivityInjectorFactories();
        throw null;
    }
}
