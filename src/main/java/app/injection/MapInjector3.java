/*
 * PolicyScope members injector for MapFragment; inject casts first, so a non-MapFragment argument
 * throws ClassCastException.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapInjector3 implements PolicyScope {
    @Override
    public final void inject(Object obj) {
        MapFragment instance = (MapFragment) obj;
        throw null;
    }
}
