package app.injection;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import dpadinjectors.DpadContactFragmentInjector;

/**
 * Injector for DpadContactFragment. The cast fails for other types.
 */
public final class DpadContactMembersInjector implements DpadContactFragmentInjector {
    @Override
    public final void a(Object o) {
        DpadContactFragment dpadContactFragment = (DpadContactFragment) o;
        throw null;
    }
}
