/*
 * Members injector for AboutFragment: inject casts its argument, so other object types throw
 * ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutInjector4 implements GroupScope {
    @Override
    public void inject(Object obj) {
        AboutFragment aboutFragment = (AboutFragment) obj;
        throw null;
    }
}
