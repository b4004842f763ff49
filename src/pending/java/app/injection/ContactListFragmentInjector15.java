/*
 * Members injector for ContactListFragment under ThreadScope that keeps the FragmentFactoryMap it
 * was given; inject casts its argument to ContactListFragment, then calls registerFactories on
 * that presenter.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjector15 implements ThreadScope {
   public final FragmentFactoryMap presenter;

   public ContactListFragmentInjector15(AppComponent component, FragmentFactoryMap presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void inject(Object instance) {
      ContactListFragment fragment = (ContactListFragment)instance;
      this.presenter.registerFactories();
      throw null;
   }
}
