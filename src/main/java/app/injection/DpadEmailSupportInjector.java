/*
 * Implements DpadEmailSupportMembersInjector; inject casts its argument to DpadEmailSupport, so
 * any other type fails with a ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;
import app.di.dpad.DpadEmailSupportMembersInjector;

public final class DpadEmailSupportInjector implements DpadEmailSupportMembersInjector {

    @Override
    public final void inject(Object obj) {
        DpadEmailSupport instance = (DpadEmailSupport) obj;
        throw null;
    }
}
