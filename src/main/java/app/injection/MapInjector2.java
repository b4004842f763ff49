/*
 * PolicyScope members injector for MapFragment; inject casts its untyped target and throws
 * ClassCastException for other types.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapInjector2 implements PolicyScope {
    @Override
    public final void inject(Object target) {
        MapFragment obj = (MapFragment) target;
        throw null;
    }
}
