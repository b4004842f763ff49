/*
 * Implements the email-support members injector; inject first casts target to DpadEmailSupport, so
 * targets of other types throw ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadEmailSupportMembersInjector;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

public final class DpadEmailSupportInjector6 implements DpadEmailSupportMembersInjector {

    @Override
    public final void inject(Object target) {
        final DpadEmailSupport subject = (DpadEmailSupport) target;
        throw null;
    }
}
