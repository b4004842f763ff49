/*
 * Implements CallScope for InCallScreenFragment: inject casts its target, then calls
 * populateProviderMap on the TabFragmentInjector3 delegate without using any result.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenFragmentInjector13 implements CallScope {
    public final TabFragmentInjector3 delegate;

    public InCallScreenFragmentInjector13(AppComponent component, TabFragmentInjector3 delegate) {
        // The AppComponent argument is not stored; only the delegate is kept.
        this.delegate = delegate;
    }

    @Override
    public final void inject(Object instance) {
        InCallScreenFragment fragment = (InCallScreenFragment) instance;
        TabFragmentInjector3 injector = delegate;
        injector.populateProviderMap();
    throw null;
  }
}
