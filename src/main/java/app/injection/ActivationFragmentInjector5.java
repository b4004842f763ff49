/*
 * Implements TaskScope's inject for ActivationFragment. The cast rejects an argument of any other
 * type with a ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjector5 implements TaskScope {
   @Override
   public void inject(Object instance) {
      ActivationFragment injectedFragment = (ActivationFragment)instance;
      throw null;
   }
}
