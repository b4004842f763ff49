/*
 * Implements PolicyScope by casting the object given to inject to MapFragment, rejecting other
 * types with ClassCastException.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapFragmentInjector12 implements PolicyScope {
    
    @Override
    public final void inject(Object instance) {
        MapFragment fragment = (MapFragment) instance;
    throw null;
  }
}
