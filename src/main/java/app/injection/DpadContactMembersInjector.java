/*
 * Implements DpadContactMembersInjection; inject casts its argument to DpadContactFragment first,
 * so any other type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadContactMembersInjection;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

public final class DpadContactMembersInjector implements DpadContactMembersInjection {
    @Override
    public final void inject(Object o) {
        DpadContactFragment dpadContactFragment = (DpadContactFragment) o;
        throw null;
    }
}
