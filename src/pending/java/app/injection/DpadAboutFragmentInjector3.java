package app.injection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;
import app.di.dpad.DpadAboutFragmentMembersInjector;

/**
 * Supplies members of a DpadAboutFragment. The instance must be of that type or the cast fails.
 */
public final class DpadAboutFragmentInjector3 implements DpadAboutFragmentMembersInjector {
   @Override
   public void inject(Object instance) {
      DpadAboutFragment injectedFragment = (DpadAboutFragment)instance;
      throw null;
   }
}
