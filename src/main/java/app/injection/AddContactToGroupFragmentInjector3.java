/*
 * Members injector for AddContactToGroupFragment under EventScope. inject casts the incoming
 * Object to that fragment type, and a ClassCastException follows for anything else.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupFragmentInjector3 implements EventScope {
    public AddContactToGroupFragmentInjector3() {
    }

    @Override
    public final void inject(Object arg) {
        AddContactToGroupFragment fragment = (AddContactToGroupFragment) arg;
        throw null;
    }
}
