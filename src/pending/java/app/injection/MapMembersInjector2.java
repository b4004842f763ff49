package app.injection;

import com.milalia.eptt.android.fragment.MapFragment;
import injectors.MapFragmentInjector;

/**
 * Injector for MapFragment. The cast fails for other types.
 */
public final class MapMembersInjector2 implements MapFragmentInjector {
    @Override
    public final void a(Object obj) {
        MapFragment mapFragment = (MapFragment) obj;

        throw null;
    }
}
