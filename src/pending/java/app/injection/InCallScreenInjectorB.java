/*
 * Casts the argument to InCallScreenFragment, calls buildInjectorMap on the InjectorMapFactory
 * delegate without keeping anything, then throws NullPointerException.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

/**
 * Injector for {@link InCallScreenFragment} instances.
 */
public final class InCallScreenInjectorB implements CallScope {

    public final InjectorMapFactory delegate;

    public InCallScreenInjectorB(AppComponent component, InjectorMapFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public void inject(final Object object) {
        final InCallScreenFragment instance = (InCallScreenFragment) object;
        // Runs before the throw, so a failure inside the delegate is the exception callers see.
        delegate.buildInjectorMap();
        throw null;
    }
}
