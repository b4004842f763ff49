/*
 * Implements the GroupScope inject hook for AboutFragment; the cast turns any other argument type
 * into a ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentInjector4 implements GroupScope {

    @Override
    public final void inject(Object instance) {
        AboutFragment fragment = (AboutFragment) instance;
        throw null;
    }
}
