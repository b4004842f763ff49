/*
 * Casts the object given to inject to ActFragment, so any other type fails with a
 * ClassCastException; it assigns nothing on the fragment.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentInjectorStub implements StateScope {

    @Override
    public final void inject(Object object) {
        ActFragment actFragment = (ActFragment)object;
        throw null;
    }
}
