/*
 * Implements inject for GroupScope by casting the argument to AboutFragment, so any other type
 * throws ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutInjector3 implements GroupScope {

    @Override
    public void inject(Object fragment) {
        AboutFragment fragment2 = (AboutFragment) fragment;
        throw null;
    }
}
