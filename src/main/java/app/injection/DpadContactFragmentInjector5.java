/*
 * Implements inject for DpadContactFragment; the argument is cast to that type, so any other
 * non-null object fails with ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadContactMembersInjection;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

public final class DpadContactFragmentInjector5 implements DpadContactMembersInjection {
    @Override
    public final void inject(Object instance) {
        DpadContactFragment fragment = (DpadContactFragment) instance;
        throw null;
    }
}
