/*
 * Members injector behind TaskScope; inject casts the object it is handed to ActivationFragment.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationInjector10 implements TaskScope {
   @Override
   public final void inject(final Object instance) {
      ActivationFragment fragment = (ActivationFragment)instance;
      throw null;
   }
}
