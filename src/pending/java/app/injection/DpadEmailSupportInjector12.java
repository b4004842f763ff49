package app.injection;

import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;
import dpadinjectors.DpadEmailSupportMembersInjector;

public final class DpadEmailSupportInjector12 implements DpadEmailSupportMembersInjector {
            
    /**
     * Casts the instance to DpadEmailSupport, then always throws NullPointerException, so this
     * method never returns normally.
     */
    @Override
    public void a(Object instance) {
        DpadEmailSupport frag = (DpadEmailSupport) instance;
        throw null;
        
    }
}
