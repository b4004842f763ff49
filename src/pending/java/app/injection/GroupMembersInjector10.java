/*
 * Casts the argument to GroupMembersFragment and asks the held ComponentFactoryMap for its
 * dispatching injector; the AppComponent constructor argument is not stored.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

/**
 * Members injector for GroupMembersFragment, backed by the ComponentFactoryMap given at
 * construction.
 */
public final class GroupMembersInjector10 implements UserScope {
  /**
   * The only reference kept from construction; inject reads nothing else.
   */
  public final ComponentFactoryMap groupMembersCache;

  public GroupMembersInjector10(app.injection.AppComponent component,
      ComponentFactoryMap groupMembersCache) {
    this.groupMembersCache = groupMembersCache;
  }

  @Override
  public void inject(Object instance) {
    GroupMembersFragment fragment = (GroupMembersFragment) instance;
    groupMembersCache.dispatchingAndroidInjector();
    throw null;
  }
}
