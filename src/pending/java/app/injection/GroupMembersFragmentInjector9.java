/*
 * Members injector for GroupMembersFragment: each inject call casts its argument, then has the
 * held TabFragmentInjector8 build its injector factories.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupMembersFragment;
import app.di.members.UserScope;

/**
 * Injects GroupMembersFragment through a TabFragmentInjector8; the AppComponent argument is not
 * stored.
 */
public final class GroupMembersFragmentInjector9 implements UserScope {
  public final TabFragmentInjector8 viewModelHolder;

  public GroupMembersFragmentInjector9(AppComponent appComponent,
      TabFragmentInjector8 viewModelHolder) {
    this.viewModelHolder = viewModelHolder;
  }

  @Override
  public void inject(Object obj) {
    GroupMembersFragment instance = (GroupMembersFragment) obj;
    // Reached only after the cast succeeds, so a wrong argument type fails first with
    // ClassCastException.
    viewModelHolder.buildInjectorFactories();
    throw null;
  }
}
