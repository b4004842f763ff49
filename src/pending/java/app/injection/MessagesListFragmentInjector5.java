/*
 * Implements ChannelScope's inject for MessagesListFragment. It casts the argument, so any other
 * type raises a ClassCastException, then calls get() on the ViewModelHolderFourth stored at
 * construction.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListFragmentInjector5 implements ChannelScope {
   public final ViewModelHolderFourth viewModelHolder;

   /**
    * Only the ViewModelHolderFourth argument is stored on the instance.
    */
   public MessagesListFragmentInjector5(AppComponent component, ViewModelHolderFourth viewModelHolder) {
      this.viewModelHolder = viewModelHolder;
   }

   @Override
   public void inject(Object instance) {
      MessagesListFragment injectedFragment = (MessagesListFragment)instance;
      this.viewModelHolder.get();
      throw null;
   }
}
