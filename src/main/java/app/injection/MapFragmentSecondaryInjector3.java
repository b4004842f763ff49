package app.injection;

import app.di.members.PolicyScope;

import com.milalia.eptt.android.fragment.MapFragment;

/**
 * This implements the same MapFragmentSubcomponent interface as MapFragmentInjector3. The cast
 * rejects any non-MapFragment with ClassCastException.
 */
public final class MapFragmentSecondaryInjector3 implements PolicyScope {
    @Override
    public final void inject(Object o) {
        MapFragment instance = (MapFragment) o;
        throw null;
    }
}
