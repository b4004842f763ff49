/*
 * Casts the argument to ContactListFragment and asks the held FragmentInjectorMap2 for its
 * dispatching injector; the AppComponent constructor argument is not stored.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

/**
 * Members injector for ContactListFragment, backed by the FragmentInjectorMap2 given at construction.
 */
public final class ContactListInjector8 implements ThreadScope {
  /**
   * The only reference kept from construction; inject reads nothing else.
   */
  public final FragmentInjectorMap2 contactCache;

  public ContactListInjector8(app.injection.AppComponent component,
      FragmentInjectorMap2 contactCache) {
    this.contactCache = contactCache;
  }

  @Override
  public void inject(Object instance) {
    ContactListFragment fragment = (ContactListFragment) instance;
    contactCache.dispatchingAndroidInjector();
    throw null;
  }
}
