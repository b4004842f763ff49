/*
 * Implements DpadContactMembersInjection's inject for DpadContactFragment; the argument is cast
 * first, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadContactMembersInjection;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

public final class DpadContactFragmentInjector3 implements DpadContactMembersInjection {
  @Override
  public void inject(Object instance) {
    DpadContactFragment target = (DpadContactFragment) instance;
    throw null;
  }
}
