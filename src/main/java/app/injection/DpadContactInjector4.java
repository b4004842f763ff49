/*
 * Implements DpadContactMembersInjection's inject by casting its argument to DpadContactFragment,
 * so other non-null types raise ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

import app.di.dpad.DpadContactMembersInjection;

public final class DpadContactInjector4 implements DpadContactMembersInjection {
  @Override
  public void inject(Object instance) {
    DpadContactFragment fragment = (DpadContactFragment) instance;
    throw null;
  }
}
