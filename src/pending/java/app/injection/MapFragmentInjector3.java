package app.injection;

import app.subcomponents.MapFragmentSubcomponent;
import com.milalia.eptt.android.fragment.MapFragment;

/**
 * The cast rejects any object that is not a MapFragment with ClassCastException.
 */
public final class MapFragmentInjector3 implements MapFragmentSubcomponent {
    @Override
    public final void a(Object o) {
        MapFragment instance = (MapFragment) o;
        throw null;
    }
}
