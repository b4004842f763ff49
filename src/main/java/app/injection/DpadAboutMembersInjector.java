/*
 * Implements DpadAboutMembersInjection by casting the object given to inject to DpadAboutFragment.
 */
package app.injection;

import app.di.dpad.DpadAboutMembersInjection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

public final class DpadAboutMembersInjector implements DpadAboutMembersInjection {
    public DpadAboutMembersInjector() {
    }

    @Override
    public void inject(Object instance) {
        // Any other type throws ClassCastException here, while a null instance passes the cast.
        DpadAboutFragment target = (DpadAboutFragment)instance;
        throw null;
    }
}
