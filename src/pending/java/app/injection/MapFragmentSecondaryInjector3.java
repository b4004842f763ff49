package app.injection;

import app.subcomponents.MapFragmentSubcomponent;
import com.milalia.eptt.android.fragment.MapFragment;

/**
 * This implements the same MapFragmentSubcomponent interface as MapFragmentInjector3. The cast
 * rejects any non-MapFragment with ClassCastException.
 */
public final class MapFragmentSecondaryInjector3 implements MapFragmentSubcomponent {
    @Override
    public final void a(Object o) {
        MapFragment instance = (MapFragment) o;
        throw null;
    }
}
