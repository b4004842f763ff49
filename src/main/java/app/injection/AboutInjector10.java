/*
 * Members injector for AboutFragment whose inject casts its argument first, so any other object
 * type fails with ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutInjector10 implements GroupScope {
    @Override
    public final void inject(Object obj) {
        AboutFragment instance = (AboutFragment) obj;
        throw null;
    }
}
