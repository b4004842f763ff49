/*
 * Members injector for DpadComposeFragment under DpadComposeFragmentMembersInjector; inject casts
 * its argument to that fragment type.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;
import app.di.dpad.DpadComposeFragmentMembersInjector;

public final class DpadComposeFragmentInjector6 implements DpadComposeFragmentMembersInjector {
  @Override
  public void inject(Object obj) {
    DpadComposeFragment instance = (DpadComposeFragment) obj;
    throw null;
  }
}
