/*
 * Implements GroupScope's inject for AboutFragment by casting the host, so any other type throws
 * ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AboutFragment;

import app.di.members.GroupScope;

public final class AboutFragmentInjector18 implements GroupScope {
    @Override
    public final void inject(Object host) {
        final AboutFragment mInstance = ((AboutFragment)host);
        throw null;
    }
}
