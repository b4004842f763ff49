/*
 * Implements GroupScope.inject by casting its argument to AboutFragment, so passing any other type
 * raises ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AboutFragment;

import app.di.members.GroupScope;

public final class AboutFragmentInjector9 implements GroupScope {
    @Override
    public final void inject(java.lang.Object instance) {
        final AboutFragment self = (AboutFragment) instance;
        throw null;
    }
}
