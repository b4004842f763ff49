/*
 * Provides an EventScope injector for AddContactToGroupFragment; inject first casts its argument,
 * so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupFragmentInjector2 implements EventScope {
    @Override
    public void inject(Object instance) {
        AddContactToGroupFragment frag = (AddContactToGroupFragment) instance;
        throw null;
    }
}
