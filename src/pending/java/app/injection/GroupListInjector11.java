/*
 * Members injector behind DeviceScope for GroupListFragment. It keeps the TabFragmentInjector10
 * passed in and, on inject, has it build its fragment map.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListInjector11 implements DeviceScope {
   public final TabFragmentInjector10 presenter;

   public GroupListInjector11(final AppComponent component, final TabFragmentInjector10 presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void inject(final Object instance) {
      GroupListFragment fragment = (GroupListFragment)instance;
      // The cast above runs first, so a wrong instance type fails before the fragment map is
      // built.
      this.presenter.buildFragmentMap();
      throw null;
   }
}
