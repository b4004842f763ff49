/*
 * ThreadScope inject for ContactListFragment: it casts the argument, then calls buildInjectorMap
 * on the stored InjectorMapFactory.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjector7 implements ThreadScope {
  public final InjectorMapFactory dependency;

  public ContactListFragmentInjector7(AppComponent component, InjectorMapFactory dependency) {
    this.dependency = dependency;
  }

  @Override
  public void inject(Object instance) {
    ContactListFragment target = (ContactListFragment) instance;
    // Runs only after the cast succeeds; a null dependency throws NullPointerException here.
    dependency.buildInjectorMap();
    throw null;
  }
}
