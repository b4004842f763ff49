/*
 * Implements inject for DpadEmailSupport; the argument is cast to that type, so any other non-null
 * object fails with ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadEmailSupportMembersInjector;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

public final class DpadEmailSupportInjector11 implements DpadEmailSupportMembersInjector {
    @Override
    public final void inject(Object instance) {
        DpadEmailSupport support = (DpadEmailSupport) instance;
        throw null;
    }
}
