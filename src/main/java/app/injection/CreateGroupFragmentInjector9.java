/*
 * Members injector for CreateGroupFragment under LoggerScope; inject casts its argument to
 * CreateGroupFragment, so another type raises ClassCastException.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupFragmentInjector9 implements LoggerScope {
   @Override
   public final void inject(Object instance) {
      CreateGroupFragment fragment = (CreateGroupFragment)instance;
      // Always fails after the type check.
      throw null;
   }
}
