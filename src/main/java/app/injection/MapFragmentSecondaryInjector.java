/*
 * A second PolicyScope implementation for MapFragment, with the same argument cast as
 * MapFragmentInjector's inject.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapFragmentSecondaryInjector implements PolicyScope {
    @Override
    public final void inject(Object obj) {
        MapFragment fragment = (MapFragment) obj;
        throw null;
    }
}
