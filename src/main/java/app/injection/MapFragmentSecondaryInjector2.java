/*
 * Also implements PolicyScope for MapFragment; its inject starts with a cast that throws
 * ClassCastException on other types.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapFragmentSecondaryInjector2 implements PolicyScope {
    @Override
    public final void inject(Object instance) {
        MapFragment fragment = (MapFragment) instance;
        throw null;
    }
}
