/*
 * Members injector for DpadAboutFragment under DpadAboutMembersInjection; inject casts its
 * argument to that fragment type.
 */
package app.injection;

import app.di.dpad.DpadAboutMembersInjection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

public final class DpadAboutFragmentInjector9 implements DpadAboutMembersInjection {
  @Override
  public void inject(Object obj) {
    DpadAboutFragment instance = (DpadAboutFragment) obj;
    throw null;
  }
}
