/*
 * Members injector for DpadContactFragment with no stored state. inject casts its argument to that
 * fragment, so other objects raise ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadContactMembersInjection;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

public final class DpadContactFragmentInjector6 implements DpadContactMembersInjection {
    public DpadContactFragmentInjector6() {
    }

    @Override
    public final void inject(Object arg) {
        DpadContactFragment fragment = (DpadContactFragment) arg;
        throw null;
    }
}
