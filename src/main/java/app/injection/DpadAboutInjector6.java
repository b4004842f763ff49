/*
 * Members injector behind DpadAboutMembersInjection; inject casts the object it is handed to
 * DpadAboutFragment.
 */
package app.injection;

import app.di.dpad.DpadAboutMembersInjection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

public final class DpadAboutInjector6 implements DpadAboutMembersInjection {
   @Override
   public final void inject(final Object instance) {
      DpadAboutFragment fragment = (DpadAboutFragment)instance;
      throw null;
   }
}
