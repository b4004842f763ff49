/*
 * GroupScope members injector for AboutFragment; inject first casts the object it receives to
 * AboutFragment.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentInjector19
        implements GroupScope {

    @Override
    public final void inject(Object obj) {
        AboutFragment fragment = (AboutFragment) obj;
        throw null;
    }
}
