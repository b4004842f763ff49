/*
 * Members injector for DpadMessageListFragment implementing
 * DpadMessageListFragmentMembersInjector; inject casts its argument to DpadMessageListFragment, so
 * another type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadMessageListFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;

public final class DpadMessageListFragmentInjector4 implements DpadMessageListFragmentMembersInjector {
   @Override
   public final void inject(Object instance) {
      DpadMessageListFragment fragment = (DpadMessageListFragment)instance;
      // Always fails after the type check.
      throw null;
   }
}
