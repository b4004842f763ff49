/*
 * DpadComposeFragmentMembersInjector for DpadComposeFragment: inject casts its argument, so
 * another non-null type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadComposeFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

public final class DpadComposeFragmentInjector4 implements DpadComposeFragmentMembersInjector {
  @Override
  public void inject(Object instance) {
    DpadComposeFragment cast = (DpadComposeFragment) instance;
    throw null;
  }
}
