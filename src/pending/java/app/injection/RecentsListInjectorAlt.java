/*
 * Second SessionScope members injector for RecentsListFragment. It keeps the FragmentInjectorMap2
 * passed in and, on inject, has it register its mappings.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListInjectorAlt implements SessionScope {
   public final FragmentInjectorMap2 presenter;

   public RecentsListInjectorAlt(final AppComponent component, final FragmentInjectorMap2 presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void inject(final Object instance) {
      RecentsListFragment fragment = (RecentsListFragment)instance;
      // The cast above runs first, so a wrong instance type fails before the mappings are
      // registered.
      this.presenter.registerMappings();
      throw null;
   }
}
