/*
 * ConfigScope members injector for ActFragment; inject first casts the object it receives to
 * ActFragment.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentInjector20
        implements ConfigScope {

    @Override
    public final void inject(Object obj) {
        ActFragment fragment = (ActFragment) obj;
        throw null;
    }
}
