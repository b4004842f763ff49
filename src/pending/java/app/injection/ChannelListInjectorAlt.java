/*
 * Members injector behind ProcessScope for ChannelListFragment. It keeps the TabFragmentInjector3
 * passed in and, on inject, asks it to populate its provider map.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListInjectorAlt implements ProcessScope {
   public final TabFragmentInjector3 presenter;

   public ChannelListInjectorAlt(final AppComponent component, final TabFragmentInjector3 presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void inject(final Object instance) {
      ChannelListFragment fragment = (ChannelListFragment)instance;
      // The cast above runs first, so a wrong instance type fails before the provider map is
      // populated.
      this.presenter.populateProviderMap();
      throw null;
   }
}
