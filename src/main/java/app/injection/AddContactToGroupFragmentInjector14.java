/*
 * EventScope members injector for AddContactToGroupFragment; inject first casts the received
 * object to AddContactToGroupFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupFragmentInjector14
        implements EventScope {

    @Override
    public final void inject(Object obj) {
        AddContactToGroupFragment fragment = (AddContactToGroupFragment) obj;
        throw null;
    }
}
