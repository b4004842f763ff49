/*
 * Injector for ActFragment: inject casts its argument to ActFragment, so any other type fails the
 * cast.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActInjector implements ConfigScope {

    @Override
    public void inject(final Object anObject) {
        ActFragment target = (ActFragment) anObject;
        throw null;
    }
}
