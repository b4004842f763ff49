/*
 * Implements GroupScope's inject for an AboutFragment; the cast throws ClassCastException for any
 * non-null argument of another type.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentInjector implements GroupScope {
    @Override
    public void inject(final Object o) {
        final AboutFragment aboutFragment = (AboutFragment) o;
        throw null;
    }
}
