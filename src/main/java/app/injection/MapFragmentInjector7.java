/*
 * PolicyScope inject for MapFragment that holds no component, unlike MapFragmentFieldInjector, and
 * only casts its argument.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MapFragment;
import app.di.members.PolicyScope;

public final class MapFragmentInjector7 implements PolicyScope {

    @Override
    public final void inject(Object instance) {
        MapFragment fragment = (MapFragment) instance;
        throw null;
    }
}
