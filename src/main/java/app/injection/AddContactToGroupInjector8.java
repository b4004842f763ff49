/*
 * Members injector for AddContactToGroupFragment, typed as EventScope. inject first casts its
 * argument, so other types throw ClassCastException.
 */
package app.injection;

import app.di.members.EventScope;

import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupInjector8 implements EventScope {
    @Override
    public void inject(Object instance) {
        AddContactToGroupFragment fragment = (AddContactToGroupFragment) instance;
        throw null;
    }
}
