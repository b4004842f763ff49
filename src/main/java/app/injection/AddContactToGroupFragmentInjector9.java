/*
 * Implements EventScope's inject for AddContactToGroupFragment; the argument is cast first, so a
 * wrong type fails with ClassCastException.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupFragmentInjector9 implements EventScope {
    
    @Override
    public final void inject(Object instance) {
        AddContactToGroupFragment fragment = (AddContactToGroupFragment) instance;
    throw null;
  }
}
