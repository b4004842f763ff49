package app.injection;

import app.dpad.members.DpadContactMembersInjection;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

public final class DpadContactFragmentInjector6 implements DpadContactMembersInjection {
    public DpadContactFragmentInjector6() {
    }

    @Override
    public final void a(Object arg) {
        // The cast rejects any argument that is not a DpadContactFragment.
        DpadContactFragment fragment = (DpadContactFragment) arg;
        throw null;
    }
}
