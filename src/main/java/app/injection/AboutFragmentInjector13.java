/*
 * Members injector for AboutFragment behind the GroupScope interface. inject casts its argument,
 * so any other type fails with ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentInjector13 implements GroupScope {
    public AboutFragmentInjector13() {
    }

    @Override
    public final void inject(Object arg) {
        AboutFragment fragment = (AboutFragment) arg;
        throw null;
    }
}
