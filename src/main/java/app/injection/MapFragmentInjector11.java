/*
 * PolicyScope injector for MapFragment: inject casts its argument to MapFragment, so another type
 * raises ClassCastException.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapFragmentInjector11 implements PolicyScope {
    @Override
    public final void inject(Object instance) {
        MapFragment fragment = (MapFragment) instance;
        throw null;
    }
}
