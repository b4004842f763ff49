/*
 * Implements PolicyScope's inject for MapFragment: it casts the object and passes it to a private
 * injection method.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MapFragment;
import app.di.members.PolicyScope;

public final class MapMembersInjector implements PolicyScope {

    @Override
    public final void inject(Object instance) {
        injectMapFragment((MapFragment) instance);
    }

    private MapFragment injectMapFragment(MapFragment instance) {
        throw null;
    }
}
