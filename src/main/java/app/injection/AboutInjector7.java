/*
 * Members injector for AboutFragment: inject casts its argument to that type and assigns no
 * fields.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AboutFragment;

import app.di.members.GroupScope;

public final class AboutInjector7 implements GroupScope {
    @Override
    public final void inject(Object instance) {
        AboutFragment target = (AboutFragment) instance;
        throw null;
    }
}
