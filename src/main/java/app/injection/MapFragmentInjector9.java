/*
 * Members injector for MapFragment under PolicyScope. inject casts its argument, so a
 * non-MapFragment fails with ClassCastException.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapFragmentInjector9 implements PolicyScope {
    public MapFragmentInjector9() {
    }

    @Override
    public final void inject(Object arg) {
        MapFragment fragment = (MapFragment) arg;
        throw null;
    }
}
