/*
 * DpadEmailSupportMembersInjector for DpadEmailSupport: inject casts its argument first, so
 * another non-null type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadEmailSupportMembersInjector;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

public final class DpadEmailSupportInjector9 implements DpadEmailSupportMembersInjector {
  @Override
  public void inject(Object instance) {
    DpadEmailSupport cast = (DpadEmailSupport) instance;
    throw null;
  }
}
