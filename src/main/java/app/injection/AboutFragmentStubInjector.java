/*
 * A second GroupScope injector for AboutFragment; inject casts its untyped target and fails with
 * ClassCastException on any other type.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentStubInjector
        implements GroupScope {
    @Override
    public final void inject(Object target) {
        AboutFragment obj = (AboutFragment) target;
        throw null;
    }
}
