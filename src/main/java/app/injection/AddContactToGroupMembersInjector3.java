/*
 * Casts the inject target to AddContactToGroupFragment, so other types throw ClassCastException,
 * then throws NullPointerException via throw null.
 */
package app.injection;

import app.di.members.EventScope;

public final class AddContactToGroupMembersInjector3 implements EventScope {

    @Override
    public void inject(Object thisTarget) {
        com.milalia.eptt.android.fragment.AddContactToGroupFragment some = (com.milalia.eptt.android.fragment.AddContactToGroupFragment) thisTarget;
        throw null;
    }
}
