/*
 * Members injector behind EventScope; inject casts the untyped instance it receives to
 * AddContactToGroupFragment.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupInjector13 implements EventScope {
   @Override
   public final void inject(final Object instance) {
      AddContactToGroupFragment fragment = (AddContactToGroupFragment)instance;
      throw null;
   }
}
