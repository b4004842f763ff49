/*
 * Casts the argument to InCallScreenFragment, calls buildComponentMap on the ActivityProviderMap2
 * delegate without keeping anything, then throws NullPointerException.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

/**
 * Injector for {@link InCallScreenFragment} instances.
 */
public final class InCallScreenInjectorA implements CallScope {

    public final ActivityProviderMap2 delegate;

    public InCallScreenInjectorA(AppComponent component, ActivityProviderMap2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void inject(final Object object) {
        final InCallScreenFragment instance = (InCallScreenFragment) object;
        // An exception from the delegate call escapes here, before the NullPointerException below.
        delegate.buildComponentMap();
        throw null;
    }
}
