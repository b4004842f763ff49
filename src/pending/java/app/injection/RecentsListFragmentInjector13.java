/*
 * Members injector for RecentsListFragment under SessionScope that keeps the ComponentFactoryMap
 * it was given; inject casts its argument to RecentsListFragment, then calls registerFactories on
 * that presenter.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjector13 implements SessionScope {
   public final ComponentFactoryMap presenter;

   public RecentsListFragmentInjector13(AppComponent component, ComponentFactoryMap presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void inject(Object instance) {
      RecentsListFragment fragment = (RecentsListFragment)instance;
      this.presenter.registerFactories();
      throw null;
   }
}
