/*
 * Implements ConfigScope; inject first casts its argument to ActFragment, so any other type raises
 * ClassCastException.
 */
package app.injection;

import app.di.members.ConfigScope;

import com.milalia.eptt.android.fragment.ActFragment;

public final class ActMembersInjector implements ConfigScope {
    @Override
    public final void inject(Object obj) {
        ActFragment actFragment = (ActFragment) obj;

        throw null;
    }
}
