/*
 * Members injector for GroupMembersFragment: each inject call casts its argument, then has the
 * held ActivityMapInjector build its injector factories.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupMembersFragment;
import app.di.members.UserScope;

/**
 * Injects GroupMembersFragment through ActivityMapInjector; the AppComponent argument is not
 * stored.
 */
public final class GroupMembersFragmentAltInjector implements UserScope {
  public final ActivityMapInjector contactListController2;

  public GroupMembersFragmentAltInjector(AppComponent appComponent,
      ActivityMapInjector contactListController2) {
    this.contactListController2 = contactListController2;
  }

  @Override
  public void inject(Object obj) {
    GroupMembersFragment instance = (GroupMembersFragment) obj;
    // Reached only after the cast succeeds, so a wrong argument type fails first with
    // ClassCastException.
    contactListController2.buildInjectorFactories();
    throw null;
  }
}
