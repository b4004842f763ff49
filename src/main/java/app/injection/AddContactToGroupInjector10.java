/*
 * Implements EventScope's inject for AddContactToGroupFragment; the argument is cast to that
 * fragment type, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.EventScope;

import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupInjector10 implements EventScope {
    @Override
    public final void inject(Object object) {
        AddContactToGroupFragment addContactToGroupFragment = (AddContactToGroupFragment)object;
        throw null;
    }
}
