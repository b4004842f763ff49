/*
 * Members injector for ChannelListFragment under ProcessScope that keeps the TabFragmentInjector10
 * it was given; inject casts its argument to ChannelListFragment, then calls buildFragmentMap on
 * that presenter.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjector12 implements ProcessScope {
   public final TabFragmentInjector10 presenter;

   public ChannelListFragmentInjector12(AppComponent component, TabFragmentInjector10 presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void inject(Object instance) {
      ChannelListFragment fragment = (ChannelListFragment)instance;
      this.presenter.buildFragmentMap();
      throw null;
   }
}
