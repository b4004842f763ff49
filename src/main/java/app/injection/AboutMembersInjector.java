/*
 * Casts the object given to inject to AboutFragment, so any other type fails there with a
 * ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;

import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutMembersInjector implements GroupScope {
    @Override
    public final void inject(Object obj) {
        AboutFragment aboutFragment = (AboutFragment) obj;

        throw null;
    }
}
