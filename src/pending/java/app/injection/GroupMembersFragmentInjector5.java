/*
 * UserScope injector for GroupMembersFragment: inject casts its argument, then calls
 * buildInjectorMap on the FragmentRegistry kept from construction; a null presenters throws
 * NullPointerException.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersFragmentInjector5 implements UserScope {
  public final FragmentRegistry presenters;

  public GroupMembersFragmentInjector5(AppComponent component, FragmentRegistry presenters) {
    this.presenters = presenters;
  }

  @Override
  public void inject(Object instance) {
    GroupMembersFragment cast = (GroupMembersFragment) instance;
    presenters.buildInjectorMap();
    throw null;
  }
}
