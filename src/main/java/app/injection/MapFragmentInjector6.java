/*
 * Implements PolicyScope.inject by casting its argument to MapFragment; any other type throws
 * ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MapFragment;

import app.di.members.PolicyScope;

public final class MapFragmentInjector6 implements PolicyScope {
    @Override
    public final void inject(java.lang.Object instance) {
        final MapFragment self = (MapFragment) instance;
        throw null;
    }
}
