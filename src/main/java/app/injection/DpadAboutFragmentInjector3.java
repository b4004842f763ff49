/*
 * Implements DpadAboutMembersInjection for DpadAboutFragment. Casting the argument makes any other
 * type fail with a ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadAboutMembersInjection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

public final class DpadAboutFragmentInjector3 implements DpadAboutMembersInjection {
   @Override
   public void inject(Object instance) {
      DpadAboutFragment injectedFragment = (DpadAboutFragment)instance;
      throw null;
   }
}
