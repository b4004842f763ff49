package app.injection;

import app.dpad.DpadMessageListFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;

/**
 * Members injector for DpadMessageListFragment.
 */
public final class DpadMessageListFragmentInjector9 implements DpadMessageListFragmentMembersInjector {
    @Override
    public final void injectMembers(Object fragment) {
        // The cast throws ClassCastException for any other type.
        DpadMessageListFragment instance = ((DpadMessageListFragment) fragment);
        throw null;
    }
}
