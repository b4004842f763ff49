/*
 * ConfigScope inject implementation for ActFragment; it casts its argument first, so other object
 * types fail with ClassCastException.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentInjector4 implements ConfigScope {
    @Override
    public final void inject(Object instance) {
        ActFragment fragment = (ActFragment) instance;
        throw null;
    }

}
