/*
 * Implements ConfigScope's inject by casting the given object to ActFragment, so another type
 * throws ClassCastException.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentInjector13 implements ConfigScope {
    
    @Override
    public final void inject(Object instance) {
        ActFragment fragment = (ActFragment) instance;
    throw null;
  }
}
