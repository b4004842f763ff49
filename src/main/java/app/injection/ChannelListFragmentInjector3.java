/*
 * Implements ProcessScope's inject for ChannelListFragment. It casts the argument, so any other
 * type raises a ClassCastException, then calls get() on the CallComponent kept from construction.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjector3 implements ProcessScope {
   public final CallComponent viewModelHolder;

   /**
    * Only the CallComponent argument is stored on the instance.
    */
   public ChannelListFragmentInjector3(AppComponent component, CallComponent viewModelHolder) {
      this.viewModelHolder = viewModelHolder;
   }

   @Override
   public void inject(Object instance) {
      ChannelListFragment injectedFragment = (ChannelListFragment)instance;
      this.viewModelHolder.get();
      throw null;
   }
}
