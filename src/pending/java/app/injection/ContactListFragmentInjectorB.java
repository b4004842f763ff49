/*
 * ThreadScope injector for ContactListFragment: inject casts its argument, then calls
 * bindActivityClasses on the TabFragmentInjector12 kept from construction; a null presenters
 * throws NullPointerException.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjectorB implements ThreadScope {
  public final TabFragmentInjector12 presenters;

  public ContactListFragmentInjectorB(AppComponent component, TabFragmentInjector12 presenters) {
    this.presenters = presenters;
  }

  @Override
  public void inject(Object instance) {
    ContactListFragment cast = (ContactListFragment) instance;
    presenters.bindActivityClasses();
    throw null;
  }
}
