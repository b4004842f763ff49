/*
 * Contact-fragment members injector whose inject casts the Object target to DpadContactFragment,
 * so passing another type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadContactMembersInjection;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

public final class DpadContactFragmentInjector2 implements DpadContactMembersInjection {

    @Override
    public final void inject(Object target) {
        final DpadContactFragment subject = (DpadContactFragment) target;
        throw null;
    }
}
