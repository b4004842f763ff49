package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;
import dpadmembers.DpadMessageListFragmentMembersInjector;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class DpadMessageListFragmentInjector11 implements DpadMessageListFragmentMembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        DpadMessageListFragment target = (DpadMessageListFragment) instance;
        throw null;
    }
}
