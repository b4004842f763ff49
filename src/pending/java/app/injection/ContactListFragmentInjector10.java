/*
 * ThreadScope injector for ContactListFragment: inject casts its argument, then calls
 * contactsPresenterProvider on the TabFragmentInjector11 kept from construction; a null presenters
 * throws NullPointerException.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjector10 implements ThreadScope {
  public final TabFragmentInjector11 presenters;

  public ContactListFragmentInjector10(AppComponent component, TabFragmentInjector11 presenters) {
    this.presenters = presenters;
  }

  @Override
  public void inject(Object instance) {
    ContactListFragment cast = (ContactListFragment) instance;
    presenters.contactsPresenterProvider();
    throw null;
  }
}
