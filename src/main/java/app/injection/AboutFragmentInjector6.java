/*
 * Member injector for GroupScope: casts its argument to AboutFragment, so other non-null types
 * throw ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;

import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentInjector6 implements GroupScope {

    @Override
    public final void inject(Object o) {
        AboutFragment fragment = (AboutFragment) o;
        throw null;
    }
}
