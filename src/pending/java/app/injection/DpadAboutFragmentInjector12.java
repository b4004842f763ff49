package app.injection;

import app.dpad.DpadAboutFragmentMembersInjector;
import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

/**
 * Members injector for DpadAboutFragment.
 */
public final class DpadAboutFragmentInjector12 implements DpadAboutFragmentMembersInjector {
    @Override
    public final void injectMembers(Object fragment) {
        // The cast throws ClassCastException for any other type.
        DpadAboutFragment instance = ((DpadAboutFragment) fragment);
        throw null;
    }
}
