/*
 * Implements EventScope's inject for AddContactToGroupFragment and casts the argument first, so a
 * non-matching object fails with ClassCastException.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupFragmentInjector10 implements EventScope {

    @Override
    public void inject(Object obj) {
        AddContactToGroupFragment fragment = (AddContactToGroupFragment) obj;
        throw null;
    }
}
