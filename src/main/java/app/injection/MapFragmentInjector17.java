/*
 * PolicyScope members injector for MapFragment, built by MapFragmentFactory for variant 25; inject
 * first casts its argument to MapFragment.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapFragmentInjector17
        implements PolicyScope {

    @Override
    public final void inject(Object obj) {
        MapFragment fragment = (MapFragment) obj;
        throw null;
    }
}
