/*
 * Casts the argument to GroupListFragment and asks the held TabFragmentMembersInjector2 for its
 * dispatching injector; the AppComponent constructor argument is not stored.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

/**
 * Members injector for GroupListFragment, backed by the TabFragmentMembersInjector2 given at construction.
 */
public final class GroupListInjectorB implements DeviceScope {
  /**
   * The only reference kept from construction; inject reads nothing else.
   */
  public final TabFragmentMembersInjector2 groupListCache;

  public GroupListInjectorB(app.injection.AppComponent component,
      TabFragmentMembersInjector2 groupListCache) {
    this.groupListCache = groupListCache;
  }

  @Override
  public void inject(Object instance) {
    GroupListFragment fragment = (GroupListFragment) instance;
    groupListCache.dispatchingAndroidInjector();
    throw null;
  }
}
