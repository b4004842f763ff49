/*
 * Works like its A twin. inject casts to AboutFragment, so a wrong type raises ClassCastException,
 * and otherwise inject throws NullPointerException.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

/**
 * Injector for {@link AboutFragment} instances.
 */
public final class AboutFragmentInjectorB implements GroupScope {

    @Override
    public void inject(final Object object) {
        final AboutFragment instance = (AboutFragment) object;
        throw null;
    }
}
