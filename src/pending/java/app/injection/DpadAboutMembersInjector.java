package app.injection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;
import dpadinjection.MembersInjector;

/**
 * Member injector for DpadAboutFragment; it holds no dependencies.
 */
public final class DpadAboutMembersInjector implements MembersInjector {
    public DpadAboutMembersInjector() {
    }

    @Override
    public void injectMembers(Object instance) {
        DpadAboutFragment target = (DpadAboutFragment)instance;
        throw null;
    }
}
