package app.injection;

import app.dpad.DpadEmailSupportScope;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

/**
 * Injector for DpadEmailSupport. After the cast, inject always throws NullPointerException.
 */
public final class DpadEmailSupportInjector17
        implements DpadEmailSupportScope {

    @Override
    public final void inject(Object obj) {
        DpadEmailSupport support = (DpadEmailSupport) obj;
        throw null;
    }
}
