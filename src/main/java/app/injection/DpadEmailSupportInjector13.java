/*
 * Implements DpadEmailSupportMembersInjector for DpadEmailSupport; inject casts its argument to
 * DpadEmailSupport, so another non-null type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;
import app.di.dpad.DpadEmailSupportMembersInjector;

public final class DpadEmailSupportInjector13 implements DpadEmailSupportMembersInjector {

    @Override
    public final void inject(Object instance) {
        DpadEmailSupport support = (DpadEmailSupport) instance;
        throw null;
    }
}
