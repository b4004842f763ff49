/*
 * Implements DpadEmailSupportMembersInjector. inject casts to DpadEmailSupport, so other types
 * raise ClassCastException, then throws NullPointerException.
 */
package app.injection;

import app.di.dpad.DpadEmailSupportMembersInjector;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

/**
 * Injector for {@link DpadEmailSupport} instances.
 */
public final class DpadEmailSupportInjector7 implements DpadEmailSupportMembersInjector {

    @Override
    public void inject(final Object object) {
        final DpadEmailSupport instance = (DpadEmailSupport) object;
        throw null;
    }
}
