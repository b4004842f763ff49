/*
 * Implements ConfigScope for ActFragment. inject first casts its Object argument, so any instance
 * of another type throws ClassCastException.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentMembersInjectorImpl implements ConfigScope {

    public ActFragmentMembersInjectorImpl() {}

    @Override
    public void inject(Object instance) {
        ActFragment fragment = (ActFragment) instance;
        throw null;
    }

}
