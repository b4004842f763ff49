/*
 * Members injector for DpadContactFragment under DpadContactMembersInjection; inject casts its
 * argument to that fragment type.
 */
package app.injection;

import app.di.dpad.DpadContactMembersInjection;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

public final class DpadContactFragmentInjector7 implements DpadContactMembersInjection {
  @Override
  public void inject(Object obj) {
    DpadContactFragment instance = (DpadContactFragment) obj;
    throw null;
  }
}
