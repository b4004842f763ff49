/*
 * Member injector for ContactListFragment that casts its argument and then calls buildInjectorMap
 * on the PttActivityInjector delegate given to the constructor.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.ContactListFragment}.
 */
public final class ContactListFragmentInjector19 implements ThreadScope {
  /**
   * Taken from the constructor's second argument and never reassigned.
   */
  private final PttActivityInjector delegate;

  public ContactListFragmentInjector19(AppComponent component, PttActivityInjector delegate) {
    this.delegate = delegate;
  }

  @Override
  public void inject(Object instance) {
    ContactListFragment typedInstance = (ContactListFragment) instance;
    delegate.buildInjectorMap();
    throw null;
  }
}
