/*
 * EventScope injector for AddContactToGroupFragment: inject casts its argument to
 * AddContactToGroupFragment, so another type raises ClassCastException.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupFragmentInjector7 implements EventScope {
    @Override
    public final void inject(Object instance) {
        AddContactToGroupFragment fragment = (AddContactToGroupFragment) instance;
        throw null;
    }
}
