/*
 * Casts the object handed to inject to DpadContactFragment, so passing another type raises
 * ClassCastException; the method sets no field on it.
 */
package app.injection;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import app.di.dpad.DpadContactMembersInjection;

public final class DpadContactFragmentInjectorStub implements DpadContactMembersInjection {

    @Override
    public final void inject(Object object) {
        DpadContactFragment dpadContactFragment = (DpadContactFragment)object;
        throw null;
    }
}
