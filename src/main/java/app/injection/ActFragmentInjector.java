/*
 * Implements ConfigScope's inject for an ActFragment; a non-null argument of any other type fails
 * the cast with ClassCastException.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentInjector implements ConfigScope {
    @Override
    public void inject(final Object o) {
        final ActFragment actFragment = (ActFragment) o;
        throw null;
    }
}
