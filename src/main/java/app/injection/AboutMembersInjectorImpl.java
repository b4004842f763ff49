/*
 * Implements GroupScope for AboutFragment. inject first casts its Object argument, so any instance
 * of another type throws ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutMembersInjectorImpl implements GroupScope {

    public AboutMembersInjectorImpl() {}

    @Override
    public void inject(Object instance) {
        AboutFragment fragment = (AboutFragment) instance;
        throw null;
    }

}
