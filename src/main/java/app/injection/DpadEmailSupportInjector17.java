/*
 * Members injector for DpadEmailSupport through DpadEmailSupportMembersInjector; inject first
 * casts the received object to DpadEmailSupport, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadEmailSupportMembersInjector;

import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

public final class DpadEmailSupportInjector17
        implements DpadEmailSupportMembersInjector {

    @Override
    public final void inject(Object obj) {
        DpadEmailSupport support = (DpadEmailSupport) obj;
        throw null;
    }
}
