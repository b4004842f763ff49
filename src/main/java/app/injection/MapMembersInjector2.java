/*
 * Implements PolicyScope; inject starts by casting its argument to MapFragment, so any other type
 * raises ClassCastException.
 */
package app.injection;

import app.di.members.PolicyScope;

import com.milalia.eptt.android.fragment.MapFragment;

public final class MapMembersInjector2 implements PolicyScope {
    @Override
    public final void inject(Object obj) {
        MapFragment mapFragment = (MapFragment) obj;

        throw null;
    }
}
