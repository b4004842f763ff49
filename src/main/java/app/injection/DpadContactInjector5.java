/*
 * Members injector for DpadContactFragment. inject casts its argument to that type, so any other
 * object raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadContactMembersInjection;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

public final class DpadContactInjector5 implements DpadContactMembersInjection {
    @Override
    public void inject(Object instance) {
        DpadContactFragment target = (DpadContactFragment) instance;
        throw null;
    }
}
