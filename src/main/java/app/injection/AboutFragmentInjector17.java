/*
 * GroupScope injector for AboutFragment: inject casts its argument to AboutFragment, so another
 * type raises ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentInjector17 implements GroupScope {
    @Override
    public final void inject(Object instance) {
        AboutFragment fragment = (AboutFragment) instance;
        throw null;
    }
}
