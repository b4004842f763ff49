/*
 * Dpad member injector for DpadAboutFragment; inject casts its argument to that fragment type, so
 * other types throw ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadAboutMembersInjection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

public final class DpadAboutFragmentInjector implements DpadAboutMembersInjection {
  @Override
  public void inject(Object object) {
    DpadAboutFragment instance = ((DpadAboutFragment) object);
    throw null;
  }
}
