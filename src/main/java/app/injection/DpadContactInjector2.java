/*
 * Members injector for DpadContactFragment: inject casts the object it receives, so any other type
 * throws ClassCastException at the cast.
 */
package app.injection;

import app.di.dpad.DpadContactMembersInjection;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

public final class DpadContactInjector2 implements DpadContactMembersInjection {
    @Override
    public void inject(Object obj) {
        DpadContactFragment dpadContactFragment = (DpadContactFragment) obj;
        throw null;
    }
}
