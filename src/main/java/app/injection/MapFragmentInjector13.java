/*
 * Implements PolicyScope's inject for MapFragment; an argument that is not a MapFragment fails the
 * cast with ClassCastException.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapFragmentInjector13 implements PolicyScope {

    @Override
    public void inject(Object obj) {
        MapFragment fragment = (MapFragment) obj;
        throw null;
    }
}
