/*
 * A second PolicyScope implementation for MapFragment; inject casts its argument to that class and
 * throws ClassCastException otherwise.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MapFragment;

import app.di.members.PolicyScope;

public final class MapFragmentInjectorAlt2 implements PolicyScope {
    @Override
    public final void inject(java.lang.Object instance) {
        final MapFragment self = (MapFragment) instance;
        throw null;
    }
}
