/*
 * Implements GroupScope for AboutFragment; inject casts its argument, so a non-null object of
 * another type throws ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;

import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentInjector14 implements GroupScope {

    @Override
    public final void inject(Object instance) {
        AboutFragment fragment = (AboutFragment) instance;
        throw null;
    }
}
