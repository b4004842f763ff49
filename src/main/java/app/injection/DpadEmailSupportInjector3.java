/*
 * Members injector for DpadEmailSupport through DpadEmailSupportMembersInjector; inject casts its
 * untyped target and throws ClassCastException for any other type.
 */
package app.injection;

import app.di.dpad.DpadEmailSupportMembersInjector;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

public final class DpadEmailSupportInjector3
        implements DpadEmailSupportMembersInjector {
    @Override
    public final void inject(Object target) {
        DpadEmailSupport obj = (DpadEmailSupport) target;
        throw null;
    }
}
