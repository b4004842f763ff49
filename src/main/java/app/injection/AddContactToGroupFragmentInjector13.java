/*
 * Implements the EventScope inject hook for AddContactToGroupFragment, whose inject starts by
 * casting the received object to that class.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AddContactToGroupFragment;
import app.di.members.EventScope;

public final class AddContactToGroupFragmentInjector13 implements EventScope {
  @Override
  public final void inject(Object instance) {
    AddContactToGroupFragment target = (AddContactToGroupFragment) instance;
    throw null;
  }
}
