/*
 * Accepts an object through EventScope's inject, casts it to AddContactToGroupFragment
 * (ClassCastException for any other type) and passes it to a private injection method.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AddContactToGroupFragment;
import app.di.members.EventScope;

public final class AddContactToGroupMembersInjector implements EventScope {
    @Override
    public final void inject(Object instance) {
        injectAddContactToGroupFragment((AddContactToGroupFragment) instance);
    }

    private AddContactToGroupFragment injectAddContactToGroupFragment(AddContactToGroupFragment instance) {
        throw null;
    }
}
