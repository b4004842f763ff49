/*
 * Implements DpadEmailSupportMembersInjector; inject casts the argument to DpadEmailSupport, so a
 * different type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;
import app.di.dpad.DpadEmailSupportMembersInjector;

public final class DpadEmailSupportInjector12 implements DpadEmailSupportMembersInjector {
            
    @Override
    public void inject(Object instance) {
        DpadEmailSupport frag = (DpadEmailSupport) instance;
        throw null;
        
    }
}
