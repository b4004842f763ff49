package app.injection;

import app.dpadinjectors.DpadEmailSupportMembersInjector;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

public final class DpadEmailSupportInjector15 implements DpadEmailSupportMembersInjector {
    @Override
    public final void a(Object instance) {
        // The cast rejects any instance that is not a DpadEmailSupport with ClassCastException.
        DpadEmailSupport support = (DpadEmailSupport) instance;
        throw null;
    }
}
