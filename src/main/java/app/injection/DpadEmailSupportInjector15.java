/*
 * DpadEmailSupportMembersInjector for DpadEmailSupport: inject casts its argument to
 * DpadEmailSupport, so another type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadEmailSupportMembersInjector;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

public final class DpadEmailSupportInjector15 implements DpadEmailSupportMembersInjector {
    @Override
    public final void inject(Object instance) {
        DpadEmailSupport support = (DpadEmailSupport) instance;
        throw null;
    }
}
