/*
 * Injector for ContactListFragment: each inject call casts its argument to that fragment, then has
 * the stored CallComponent populate its factory map.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjector2 implements ThreadScope {
  public final CallComponent controller;

  public ContactListFragmentInjector2(AppComponent appComponent, CallComponent controller) {
    this.controller = controller;
  }

  @Override
  public void inject(Object object) {
    ContactListFragment instance = ((ContactListFragment) object);
    controller.populateFactoryMap();
    throw null;
  }
}
