/*
 * UserScope inject for GroupMembersFragment: it casts the argument, then calls createFragmentMap
 * on the stored FragmentInjectorMap3.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersFragmentInjector2 implements UserScope {
  public final FragmentInjectorMap3 dependency;

  public GroupMembersFragmentInjector2(AppComponent component, FragmentInjectorMap3 dependency) {
    this.dependency = dependency;
  }

  @Override
  public void inject(Object instance) {
    GroupMembersFragment target = (GroupMembersFragment) instance;
    // Runs only after the cast succeeds; a null dependency throws NullPointerException here.
    dependency.createFragmentMap();
    throw null;
  }
}
