/*
 * Injector for DpadContactFragment: it holds no state, and inject casts its Object argument to
 * DpadContactFragment, so other types throw ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import app.di.dpad.DpadContactMembersInjection;

public final class DpadContactInjector implements DpadContactMembersInjection {

    public DpadContactInjector() {
    }

    @Override
    public void inject(final Object anObject) {
        DpadContactFragment target = (DpadContactFragment) anObject;
        throw null;
    }
}
