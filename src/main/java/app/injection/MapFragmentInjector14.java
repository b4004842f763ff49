/*
 * Injector for MapFragment with no stored state; the cast in inject rejects other argument types.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapFragmentInjector14 implements PolicyScope {
    @Override
    public final void inject(Object fragment) {
        MapFragment instance = ((MapFragment) fragment);
        throw null;
    }
}
