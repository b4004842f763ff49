/*
 * Implements GroupScope's inject for AboutFragment; the argument is cast to AboutFragment, so any
 * other type throws ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;

import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentInjector11 implements GroupScope {
    @Override
    public final void inject(Object object) {
        AboutFragment aboutFragment = (AboutFragment)object;
        throw null;
    }
}
