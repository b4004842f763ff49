/*
 * Implements DpadEmailSupportMembersInjector for DpadEmailSupport; inject begins by casting its
 * argument, so an object of another type throws ClassCastException straight away.
 */
package app.injection;

import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;
import app.di.dpad.DpadEmailSupportMembersInjector;

public final class DpadEmailSupportInjector5 implements DpadEmailSupportMembersInjector {

    @Override
    public final void inject(Object instance) {
        DpadEmailSupport support = (DpadEmailSupport) instance;
        throw null;
    }
}
