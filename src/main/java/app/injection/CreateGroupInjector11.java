/*
 * Members injector behind LoggerScope; inject casts the untyped instance it receives to
 * CreateGroupFragment.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupInjector11 implements LoggerScope {
   @Override
   public final void inject(final Object instance) {
      CreateGroupFragment fragment = (CreateGroupFragment)instance;
      throw null;
   }
}
