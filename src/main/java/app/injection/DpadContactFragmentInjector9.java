package app.injection;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import app.di.dpad.DpadContactMembersInjection;

public final class DpadContactFragmentInjector9 implements DpadContactMembersInjection {

    public DpadContactFragmentInjector9() {
    }

    @Override
    public void inject(Object obj) {
        // The cast rejects other types, and then the method always throws NullPointerException.
        DpadContactFragment dpadContactFragment = (DpadContactFragment) obj;
        throw null;
    }
}
