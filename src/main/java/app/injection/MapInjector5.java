/*
 * Members injector for MapFragment. inject casts its argument to that type, so other objects raise
 * ClassCastException.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapInjector5 implements PolicyScope {
    @Override
    public void inject(Object instance) {
        MapFragment target = (MapFragment) instance;
        throw null;
    }
}
