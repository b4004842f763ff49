/*
 * EventScope injector for AddContactToGroupFragment: inject casts the argument first, so other
 * non-null types throw ClassCastException.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupFragmentInjector implements EventScope {
  @Override
  public void inject(Object instance) {
    AddContactToGroupFragment cast = (AddContactToGroupFragment) instance;
    throw null;
  }
}
