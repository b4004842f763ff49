/*
 * Members injector for DpadEmailSupport: inject casts the object it receives, so any other type
 * throws ClassCastException at the cast.
 */
package app.injection;

import app.di.dpad.DpadEmailSupportMembersInjector;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

public final class DpadEmailSupportInjector4 implements DpadEmailSupportMembersInjector {
    @Override
    public void inject(Object obj) {
        DpadEmailSupport dpadEmailSupport = (DpadEmailSupport) obj;
        throw null;
    }
}
