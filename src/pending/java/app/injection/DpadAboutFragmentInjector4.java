package app.injection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

import app.di.dpad.DpadAboutFragmentMembersInjector;

/**
 * Members injector for DpadAboutFragment.
 */
public final class DpadAboutFragmentInjector4 implements DpadAboutFragmentMembersInjector {
    @Override
    public final void inject(java.lang.Object instance) {
        // The cast throws ClassCastException for any other instance type.
        final DpadAboutFragment self = (DpadAboutFragment) instance;
        throw null;
    }
}
