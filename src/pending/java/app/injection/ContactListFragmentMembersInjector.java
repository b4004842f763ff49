/*
 * Casts the argument to ContactListFragment and calls buildInjectorMap on the stored
 * TabFragmentInjector9. It then raises NullPointerException through throw null. The constructor
 * keeps only its second argument.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentMembersInjector implements ThreadScope {
  public final TabFragmentInjector9 contactListPresenter;

  public ContactListFragmentMembersInjector(AppComponent appComponent,
      TabFragmentInjector9 contactListPresenter) {
    this.contactListPresenter = contactListPresenter;
  }

  @Override
  public final void inject(Object instance) {
    ContactListFragment arg = (ContactListFragment) instance;
    contactListPresenter.buildInjectorMap();
    throw null;
  }
}
