/*
 * Members injector for DpadEmailSupport under DpadEmailSupportMembersInjector; inject casts its
 * argument to that type.
 */
package app.injection;

import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;
import app.di.dpad.DpadEmailSupportMembersInjector;

public final class DpadEmailSupportInjector14 implements DpadEmailSupportMembersInjector {
  @Override
  public void inject(Object obj) {
    DpadEmailSupport instance = (DpadEmailSupport) obj;
    throw null;
  }
}
