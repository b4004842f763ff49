/*
 * Casts the argument to MapFragment under PolicyScope, then throws NullPointerException. Any other
 * type fails at the cast.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

/**
 * Injector for {@link MapFragment} instances.
 */
public final class MapFragmentInjectorA implements PolicyScope {

    @Override
    public void inject(final Object object) {
        final MapFragment instance = (MapFragment) object;
        throw null;
    }
}
