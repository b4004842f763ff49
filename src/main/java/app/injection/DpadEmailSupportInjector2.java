/*
 * Implements DpadEmailSupportMembersInjector for DpadEmailSupport; inject casts its argument, so a
 * non-null object of another type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadEmailSupportMembersInjector;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

public final class DpadEmailSupportInjector2 implements DpadEmailSupportMembersInjector {
    @Override
    public final void inject(Object obj) {
        DpadEmailSupport support = (DpadEmailSupport) obj;
        throw null;
    }
}
