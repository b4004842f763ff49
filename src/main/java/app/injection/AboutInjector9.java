/*
 * Members injector for AboutFragment. inject casts its argument, so any other type throws
 * ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;

import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutInjector9 implements GroupScope {
    @Override
    public void inject(Object instance) {
        AboutFragment fragment = (AboutFragment) instance;
        throw null;
    }
}
