/*
 * Implements EventScope for AddContactToGroupFragment: inject casts the given object to that
 * fragment type, which throws ClassCastException for any other non-null type.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupFragmentInjector4 implements EventScope {

    @Override
    public final void inject(Object instance) {
        AddContactToGroupFragment fragment = (AddContactToGroupFragment) instance;
        throw null;
    }
}
