/*
 * EventScope implementation whose inject casts its argument to AddContactToGroupFragment, so other
 * types fail with ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AddContactToGroupFragment;
import app.di.members.EventScope;

public final class AddContactToGroupInjector7 implements EventScope {

    @Override
    public final void inject(Object instance) {
        AddContactToGroupFragment fragment = (AddContactToGroupFragment) instance;
        throw null;
    }
}
