/*
 * Injector for AboutFragment: inject casts its argument to AboutFragment, so any other object
 * fails with a ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutInjector implements GroupScope {

    public AboutInjector() {
    }

    @Override
    public void inject(final Object anObject) {
        AboutFragment target = (AboutFragment) anObject;
        throw null;
    }
}
