/*
 * Casts the argument to GroupMembersFragment and asks the held TabFragmentInjector13 for its
 * dispatching injector; the AppComponent constructor argument is not stored.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

/**
 * Members injector for GroupMembersFragment, backed by the TabFragmentInjector13 given at
 * construction.
 */
public final class GroupMembersInjectorB implements UserScope {
  /**
   * The only reference kept from construction; inject reads nothing else from anywhere.
   */
  public final TabFragmentInjector13 groupMembersCache;

  public GroupMembersInjectorB(app.injection.AppComponent component,
      TabFragmentInjector13 groupMembersCache) {
    this.groupMembersCache = groupMembersCache;
  }

  @Override
  public void inject(Object instance) {
    GroupMembersFragment fragment = (GroupMembersFragment) instance;
    groupMembersCache.dispatchingAndroidInjector();
    throw null;
  }
}
