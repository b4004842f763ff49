/*
 * Members injector for GroupListFragment under DeviceScope that keeps the FragmentInjectorMap it
 * was given; inject casts its argument to GroupListFragment, then calls buildInjectorMap on that
 * presenter.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListFragmentInjector10 implements DeviceScope {
   public final FragmentInjectorMap presenter;

   public GroupListFragmentInjector10(AppComponent component, FragmentInjectorMap presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void inject(Object instance) {
      GroupListFragment fragment = (GroupListFragment)instance;
      this.presenter.buildInjectorMap();
      throw null;
   }
}
