/*
 * Implements EventScope for AddContactToGroupFragment. inject begins by casting its Object
 * argument, so an instance of any other type throws ClassCastException before anything else runs.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupMembersInjectorImpl implements EventScope {

    public AddContactToGroupMembersInjectorImpl() {}

    @Override
    public void inject(Object instance) {
        AddContactToGroupFragment fragment = (AddContactToGroupFragment) instance;
        throw null;
    }
}
