/*
 * Provides a PolicyScope injector for MapFragment; inject casts its argument, so other types throw
 * ClassCastException.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapFragmentInjector8 implements PolicyScope {
        
    @Override
    public void inject(Object instance) {
        MapFragment frag = (MapFragment) instance;
        throw null;
    }
}
