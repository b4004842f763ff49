package app.injection;

import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;
import dpadmembers.DpadActivationMembersInjection;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class DpadActivationFragmentInjector12 implements DpadActivationMembersInjection {
    @Override
    public final void injectMembers(Object instance) {
        DpadActivationFragment target = (DpadActivationFragment) instance;
        throw null;
    }
}
