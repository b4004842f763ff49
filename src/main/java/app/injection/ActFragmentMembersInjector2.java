/*
 * Casts the inject target to ActFragment, so any other type throws ClassCastException, then throws
 * NullPointerException through throw null.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentMembersInjector2 implements ConfigScope {

    @Override
    public void inject(Object thisTarget) {
        ActFragment some = (com.milalia.eptt.android.fragment.ActFragment) thisTarget;
        throw null;
    }
}
