/*
 * Implements EventScope's inject by casting its argument to AddContactToGroupFragment, so any
 * other non-null type raises ClassCastException.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupInjector11 implements EventScope {
  @Override
  public void inject(Object instance) {
    AddContactToGroupFragment fragment = (AddContactToGroupFragment) instance;
    throw null;
  }
}
