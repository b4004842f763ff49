package app.injection;

import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;
import dpadinjectors.DpadEmailSupportInjector;

/**
 * Injector for DpadEmailSupport. The cast fails for other types.
 */
public final class DpadEmailSupportMembersInjector implements DpadEmailSupportInjector {
    @Override
    public final void a(Object obj) {
        DpadEmailSupport dpadEmailSupport = (DpadEmailSupport) obj;
        throw null;
    }
}
