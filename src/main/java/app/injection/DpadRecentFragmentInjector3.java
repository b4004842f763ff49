/*
 * Member injector for DpadRecentFragment under DpadRecentMembersInjection, built with an
 * AppComponent; inject starts by casting its argument to that fragment type.
 */
package app.injection;

import app.di.dpad.DpadRecentMembersInjection;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.dpad.recent.DpadRecentFragment}.
 */
public final class DpadRecentFragmentInjector3 implements DpadRecentMembersInjection {
  public DpadRecentFragmentInjector3(AppComponent component) {}

  @Override
  public void inject(Object instance) {
    DpadRecentFragment typedInstance = (DpadRecentFragment) instance;
    throw null;
  }
}
