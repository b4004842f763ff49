/*
 * Casts the argument to GroupListFragment and asks the held TabFragmentInjector5 for its
 * dispatching injector; the AppComponent constructor argument is not stored.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

/**
 * Members injector for GroupListFragment, reaching its dispatching injector through the held
 * TabFragmentInjector5.
 */
public final class GroupListInjector8 implements DeviceScope {
  /**
   * The only reference kept from construction; inject reads nothing else.
   */
  public final TabFragmentInjector5 groupListCache;

  public GroupListInjector8(app.injection.AppComponent component,
      TabFragmentInjector5 groupListCache) {
    this.groupListCache = groupListCache;
  }

  @Override
  public void inject(Object instance) {
    GroupListFragment fragment = (GroupListFragment) instance;
    groupListCache.dispatchingAndroidInjector();
    throw null;
  }
}
