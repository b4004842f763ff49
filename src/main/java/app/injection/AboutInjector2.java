/*
 * Casts the object given to inject to AboutFragment; an object of any other type fails that cast.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AboutFragment;
import app.di.members.GroupScope;

public final class AboutInjector2 implements GroupScope {

    @Override
    public final void inject(Object obj) {
        AboutFragment instance = (AboutFragment) obj;
        throw null;
    }
}
