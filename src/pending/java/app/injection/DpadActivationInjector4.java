package app.injection;

import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

public final class DpadActivationInjector4 implements dpad.DpadActivationMembersInjection {
    @Override
    public final void a(Object object) {
        DpadActivationFragment dpadActivationFragment = (DpadActivationFragment)object;
        throw null;
    }
}
