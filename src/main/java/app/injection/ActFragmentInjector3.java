/*
 * Members injector for ActFragment: inject casts its argument, so a non-ActFragment object throws
 * ClassCastException.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentInjector3 implements ConfigScope {
    @Override
    public void inject(Object obj) {
        ActFragment actFragment = (ActFragment) obj;
        throw null;
    }
}
