/*
 * Members injector behind DpadMessageListFragmentMembersInjector; inject casts the untyped
 * instance it is handed to DpadMessageListFragment.
 */
package app.injection;

import app.di.dpad.DpadMessageListFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;

public final class DpadMessageListInjector4 implements DpadMessageListFragmentMembersInjector {
   @Override
   public final void inject(final Object instance) {
      DpadMessageListFragment fragment = (DpadMessageListFragment)instance;
      throw null;
   }
}
