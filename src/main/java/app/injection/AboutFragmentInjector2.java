/*
 * GroupScope members injector for AboutFragment; inject casts its untyped target, so any other
 * type throws ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentInjector2 implements GroupScope {
    @Override
    public final void inject(Object target) {
        AboutFragment obj = (AboutFragment) target;
        throw null;
    }
}
