/*
 * UserScope inject for GroupMembersFragment: it casts the argument, then calls buildInjectorMap on
 * the stored MessageListPresenter.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersFragmentInjectorAlt implements UserScope {
  public final MessageListPresenter dependency;

  public GroupMembersFragmentInjectorAlt(AppComponent component, MessageListPresenter dependency) {
    this.dependency = dependency;
  }

  @Override
  public void inject(Object instance) {
    GroupMembersFragment target = (GroupMembersFragment) instance;
    // Runs only after the cast succeeds; a null dependency throws NullPointerException here.
    dependency.buildInjectorMap();
    throw null;
  }
}
