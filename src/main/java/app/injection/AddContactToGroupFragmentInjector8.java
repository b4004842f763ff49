/*
 * An EventScope inject for AddContactToGroupFragment that casts the host; passing an object of
 * another type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

import app.di.members.EventScope;

public final class AddContactToGroupFragmentInjector8 implements EventScope {
    @Override
    public final void inject(Object host) {
        final AddContactToGroupFragment mInstance = ((AddContactToGroupFragment)host);
        throw null;
    }
}
