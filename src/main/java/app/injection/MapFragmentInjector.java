/*
 * Implements PolicyScope for MapFragment; inject casts its argument and fails on a non-null object
 * of another type.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapFragmentInjector implements PolicyScope {
    @Override
    public final void inject(Object obj) {
        MapFragment fragment = (MapFragment) obj;
        throw null;
    }
}
