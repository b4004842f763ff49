/*
 * Dpad member injector for DpadComposeFragment; inject casts the object it receives to that
 * fragment, and any other type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadComposeFragmentMembersInjector;

import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

public final class DpadComposeFragmentInjector implements DpadComposeFragmentMembersInjector {

  @Override
  public void inject(Object object) {
    DpadComposeFragment instance = ((DpadComposeFragment) object);
    throw null;
  }
}
