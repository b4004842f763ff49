/*
 * Implements DpadEmailSupportMembersInjector by casting the object given to inject to
 * DpadEmailSupport.
 */
package app.injection;

import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;
import app.di.dpad.DpadEmailSupportMembersInjector;

public final class DpadEmailSupportMembersInjector2 implements DpadEmailSupportMembersInjector {
    public DpadEmailSupportMembersInjector2() {
    }

    @Override
    public void inject(Object instance) {
        // Any other type throws ClassCastException here, while a null instance passes the cast.
        DpadEmailSupport target = (DpadEmailSupport)instance;
        throw null;
    }
}
