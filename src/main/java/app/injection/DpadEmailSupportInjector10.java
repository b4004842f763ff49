/*
 * Members injector for DpadEmailSupport. inject casts its Object argument, so any other type
 * throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

import app.di.dpad.DpadEmailSupportMembersInjector;

public final class DpadEmailSupportInjector10 implements DpadEmailSupportMembersInjector {
    @Override
    public void inject(Object instance) {
        DpadEmailSupport fragment = (DpadEmailSupport) instance;
        throw null;
    }
}
