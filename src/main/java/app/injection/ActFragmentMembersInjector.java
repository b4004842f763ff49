/*
 * Takes an object through ConfigScope's inject, casts it to ActFragment (ClassCastException for
 * any other type) and passes it to a private injection method.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActFragment;
import app.di.members.ConfigScope;

public final class ActFragmentMembersInjector implements ConfigScope {
    @Override
    public final void inject(Object instance) {
        injectActFragment((ActFragment) instance);
    }

    private ActFragment injectActFragment(ActFragment instance) {
        throw null;
    }
}
