/*
 * Casts the object handed to inject to AddContactToGroupFragment, so passing another type raises
 * ClassCastException; the method sets no field on it.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupFragmentInjectorStub implements EventScope {

    @Override
    public final void inject(Object object) {
        AddContactToGroupFragment addContactToGroupFragment = (AddContactToGroupFragment)object;
        throw null;
    }
}
