package app.injection;

import app.dpad.members.DpadAboutFragmentMembersInjector;
import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

/**
 * Members injector for DpadAboutFragment.
 */
public final class DpadAboutInjector6 implements DpadAboutFragmentMembersInjector {
   @Override
   public final void injectMembers(final Object instance) {
      // An instance of any other type fails with ClassCastException.
      DpadAboutFragment fragment = (DpadAboutFragment)instance;
      throw null;
   }
}
