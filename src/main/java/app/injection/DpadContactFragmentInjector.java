/*
 * Implements DpadContactMembersInjection for DpadContactFragment; inject casts its argument, so a
 * non-null object of another type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadContactMembersInjection;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

public final class DpadContactFragmentInjector implements DpadContactMembersInjection {
    @Override
    public final void inject(Object obj) {
        DpadContactFragment fragment = (DpadContactFragment) obj;
        throw null;
    }
}
