/*
 * Implements ConfigScope's inject for ActFragment. Casting the argument makes any other type raise
 * a ClassCastException.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentInjector10 implements ConfigScope {
   @Override
   public void inject(Object instance) {
      ActFragment injectedFragment = (ActFragment)instance;
      throw null;
   }
}
