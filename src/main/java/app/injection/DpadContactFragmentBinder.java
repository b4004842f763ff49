/*
 * Member injector for DpadContactFragment; inject casts its argument, so another type throws
 * ClassCastException, and sets no fields.
 */
package app.injection;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

public final class DpadContactFragmentBinder implements app.di.dpad.DpadContactMembersInjection {
    @Override
    public final void inject(Object obj) {
        ((DpadContactFragment) obj).getClass();
        throw null;
    }
}
