/*
 * Implements PolicyScope for MapFragment. inject first casts its Object argument, so any other
 * type throws ClassCastException.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapMembersInjectorImpl implements PolicyScope {

    public MapMembersInjectorImpl() {}

    @Override
    public void inject(Object instance) {
        MapFragment fragment = (MapFragment) instance;
        throw null;
    }

}
