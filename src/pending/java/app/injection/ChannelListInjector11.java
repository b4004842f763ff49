/*
 * Members injector behind ProcessScope for ChannelListFragment. It keeps the InjectorRegistry
 * passed in and, on inject, has it populate its factory map.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListInjector11 implements ProcessScope {
   public final InjectorRegistry presenter;

   public ChannelListInjector11(final AppComponent component, final InjectorRegistry presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void inject(final Object instance) {
      ChannelListFragment fragment = (ChannelListFragment)instance;
      // The cast runs first, so a wrong instance type fails before the registry does any work.
      this.presenter.populateFactoryMap();
      throw null;
   }
}
