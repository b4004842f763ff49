/*
 * Members injector behind SessionScope for RecentsListFragment. It keeps the ActivityProviderMap
 * passed in and, on inject, has it build its provider map.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListInjector9 implements SessionScope {
   public final ActivityProviderMap presenter;

   public RecentsListInjector9(final AppComponent component, final ActivityProviderMap presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void inject(final Object instance) {
      RecentsListFragment fragment = (RecentsListFragment)instance;
      // The cast above runs first, so a wrong instance type fails before the provider map is
      // built.
      this.presenter.buildProviderMap();
      throw null;
   }
}
