/*
 * Implements ConfigScope inject for ActFragment; the argument is cast first, so a non-ActFragment
 * throws ClassCastException.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActInjector3 implements ConfigScope {

    @Override
    public void inject(Object fragment) {
        ActFragment fragment2 = (ActFragment) fragment;
        throw null;
    }
}
