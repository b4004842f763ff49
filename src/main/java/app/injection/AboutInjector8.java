/*
 * Implements GroupScope's inject for AboutFragment, casting the argument so any other type fails
 * with ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;

import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutInjector8 implements GroupScope {

    @Override
    public final void inject(Object instance) {
        AboutFragment fragment = (AboutFragment) instance;
        throw null;
    }
}
