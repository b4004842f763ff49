/*
 * Implements the same-named interface from app.di.dpad, written fully qualified because the simple
 * name is this class's own; inject casts to DpadEmailSupport.
 */
package app.injection;

import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

public final class DpadEmailSupportMembersInjector implements app.di.dpad.DpadEmailSupportMembersInjector {
    @Override
    public final void inject(Object obj) {
        DpadEmailSupport dpadEmailSupport = (DpadEmailSupport) obj;
        throw null;
    }
}
