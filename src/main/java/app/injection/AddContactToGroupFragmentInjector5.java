/*
 * Members injector for AddContactToGroupFragment under EventScope; inject casts the object it
 * receives to that fragment type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AddContactToGroupFragment;
import app.di.members.EventScope;

public final class AddContactToGroupFragmentInjector5 implements EventScope {
  @Override
  public void inject(Object obj) {
    AddContactToGroupFragment instance = (AddContactToGroupFragment) obj;
    throw null;
  }
}
