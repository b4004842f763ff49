package app.injection;

import app.di.members.PolicyScope;

import com.milalia.eptt.android.fragment.MapFragment;

/**
 * The cast rejects any object that is not a MapFragment with ClassCastException.
 */
public final class MapFragmentInjector3 implements PolicyScope {
    @Override
    public final void inject(Object o) {
        MapFragment instance = (MapFragment) o;
        throw null;
    }
}
