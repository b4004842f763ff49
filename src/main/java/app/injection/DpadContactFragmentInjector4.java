/*
 * DpadContactMembersInjection for DpadContactFragment: inject casts its argument first, so another
 * non-null type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadContactMembersInjection;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

public final class DpadContactFragmentInjector4 implements DpadContactMembersInjection {
  @Override
  public void inject(Object instance) {
    DpadContactFragment cast = (DpadContactFragment) instance;
    throw null;
  }
}
