/*
 * Implements DpadContactMembersInjection for DpadContactFragment without holding a component;
 * inject casts its argument to that fragment type.
 */
package app.injection;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import app.di.dpad.DpadContactMembersInjection;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class DpadContactFragmentStubInjector implements DpadContactMembersInjection {
    @Override
    public final void inject(Object instance) {
        DpadContactFragment target = (DpadContactFragment) instance;
        throw null;
    }
}
