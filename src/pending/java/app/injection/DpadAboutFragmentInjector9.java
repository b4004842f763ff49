package app.injection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;
import app.di.dpad.DpadAboutFragmentMembersInjector;

/**
 * Members injector for DpadAboutFragment.
 */
public final class DpadAboutFragmentInjector9 implements DpadAboutFragmentMembersInjector {
  @Override
  public void inject(Object obj) {
    // Rejects any other type at the cast.
    DpadAboutFragment instance = (DpadAboutFragment) obj;
    throw null;
  }
}
