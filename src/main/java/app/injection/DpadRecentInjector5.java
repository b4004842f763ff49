/*
 * Casts the inject argument to DpadRecentFragment; the constructor accepts an AppComponent but
 * keeps no reference to it.
 */
package app.injection;

import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;

import app.di.dpad.DpadRecentMembersInjection;

public final class DpadRecentInjector5 implements DpadRecentMembersInjection {
  public DpadRecentInjector5(AppComponent component) {}

  @Override
  public void inject(Object instance) {
    DpadRecentFragment fragment = (DpadRecentFragment) instance;
    throw null;
  }
}
