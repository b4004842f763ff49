/*
 * Members injector for ActivationFragment under TaskScope; inject casts its argument to
 * ActivationFragment, so a different type raises ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjector13 implements TaskScope {
   @Override
   public final void inject(Object instance) {
      ActivationFragment fragment = (ActivationFragment)instance;
      // Always fails after the type check.
      throw null;
   }
}
