/*
 * Implements CallScope's inject for InCallScreenFragment. It casts the argument, so any other type
 * raises a ClassCastException, then calls get() on the TabFragmentInjector8 stored at
 * construction.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenFragmentInjector5 implements CallScope {
   public final TabFragmentInjector8 viewModelHolder;

   /**
    * Only the TabFragmentInjector8 argument is stored on the instance.
    */
   public InCallScreenFragmentInjector5(AppComponent component, TabFragmentInjector8 viewModelHolder) {
      this.viewModelHolder = viewModelHolder;
   }

   @Override
   public void inject(Object instance) {
      InCallScreenFragment injectedFragment = (InCallScreenFragment)instance;
      this.viewModelHolder.get();
      throw null;
   }
}
