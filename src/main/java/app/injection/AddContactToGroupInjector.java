/*
 * Injector for AddContactToGroupFragment: inject accepts a plain Object and casts it, so any other
 * type fails with ClassCastException.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupInjector implements EventScope {

    @Override
    public void inject(final Object anObject) {
        AddContactToGroupFragment target = (AddContactToGroupFragment) anObject;
        throw null;
    }
}
