/*
 * Implements EventScope inject for AddContactToGroupFragment; the first step casts the argument,
 * so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupInjector3 implements EventScope {

    @Override
    public void inject(Object fragment) {
        AddContactToGroupFragment fragment2 = (AddContactToGroupFragment) fragment;
        throw null;
    }
}
