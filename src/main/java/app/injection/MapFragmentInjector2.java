/*
 * PolicyScope inject implementation for MapFragment; the leading cast rejects other argument types
 * with ClassCastException.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapFragmentInjector2 implements PolicyScope {
    @Override
    public final void inject(Object instance) {
        MapFragment fragment = (MapFragment) instance;
        throw null;
    }
}
