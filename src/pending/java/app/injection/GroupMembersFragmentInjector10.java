/*
 * Members injector for GroupMembersFragment under UserScope that keeps the TabFragmentInjector9 it
 * was given; inject casts its argument to GroupMembersFragment, then calls createClassMap on that
 * presenter.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersFragmentInjector10 implements UserScope {
   public final TabFragmentInjector9 presenter;

   public GroupMembersFragmentInjector10(AppComponent component, TabFragmentInjector9 presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void inject(Object instance) {
      GroupMembersFragment fragment = (GroupMembersFragment)instance;
      this.presenter.createClassMap();
      throw null;
   }
}
