/*
 * DpadAboutMembersInjection for DpadAboutFragment: inject casts its argument, so a non-null object
 * of another type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadAboutMembersInjection;
import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

public final class DpadAboutFragmentInjector5 implements DpadAboutMembersInjection {
  @Override
  public void inject(Object instance) {
    DpadAboutFragment cast = (DpadAboutFragment) instance;
    throw null;
  }
}
