/*
 * Implements UserScope's inject for GroupMembersFragment. It casts the argument, so any other type
 * raises a ClassCastException, then calls get() on the TabFragmentInjector2 stored at
 * construction.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersFragmentInjector3 implements UserScope {
   public final TabFragmentInjector2 viewModelHolder;

   /**
    * Only the TabFragmentInjector2 argument is stored on the instance.
    */
   public GroupMembersFragmentInjector3(AppComponent component, TabFragmentInjector2 viewModelHolder) {
      this.viewModelHolder = viewModelHolder;
   }

   @Override
   public void inject(Object instance) {
      GroupMembersFragment injectedFragment = (GroupMembersFragment)instance;
      this.viewModelHolder.get();
      throw null;
   }
}
