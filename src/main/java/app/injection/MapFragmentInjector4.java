/*
 * PolicyScope member injector that casts its argument to MapFragment; other non-null types throw
 * ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MapFragment;
import app.di.members.PolicyScope;

public final class MapFragmentInjector4 implements PolicyScope {

    @Override
    public final void inject(Object o) {
        MapFragment fragment = (MapFragment) o;
        throw null;
    }

}
