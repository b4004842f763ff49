/*
 * Injector for MapFragment: inject casts its argument to MapFragment, so other types fail the
 * cast.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapInjector implements PolicyScope {

    @Override
    public void inject(final Object anObject) {
        MapFragment target = (MapFragment) anObject;
        throw null;
    }
}
