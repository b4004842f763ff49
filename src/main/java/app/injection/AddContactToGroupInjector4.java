/*
 * Implements EventScope's inject for an AddContactToGroupFragment; the cast throws
 * ClassCastException when a non-null argument of another type is passed.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupInjector4 implements EventScope {
    @Override
    public void inject(final Object o) {
        final AddContactToGroupFragment addContactToGroupFragment = (AddContactToGroupFragment) o;
        throw null;
    }
}
