/*
 * Members injector behind UserScope for GroupMembersFragment. It keeps the FragmentFactoryMap
 * passed in and, on inject, has it register its factories.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersInjector13 implements UserScope {
   public final FragmentFactoryMap presenter;

   public GroupMembersInjector13(final AppComponent component, final FragmentFactoryMap presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void inject(final Object instance) {
      GroupMembersFragment fragment = (GroupMembersFragment)instance;
      // The cast above runs first, so a wrong instance type fails before any factory is
      // registered.
      this.presenter.registerFactories();
      throw null;
   }
}
