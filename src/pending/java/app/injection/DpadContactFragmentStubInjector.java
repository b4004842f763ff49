package app.injection;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import dpadmembers.DpadContactMembersInjection;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class DpadContactFragmentStubInjector implements DpadContactMembersInjection {
    @Override
    public final void injectMembers(Object instance) {
        DpadContactFragment target = (DpadContactFragment) instance;
        throw null;
    }
}
