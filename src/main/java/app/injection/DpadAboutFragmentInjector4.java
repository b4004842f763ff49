/*
 * Implements DpadAboutMembersInjection's inject, which begins by casting the supplied object to
 * DpadAboutFragment; any other runtime type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadAboutMembersInjection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;


public final class DpadAboutFragmentInjector4 implements DpadAboutMembersInjection {
    @Override
    public final void inject(java.lang.Object instance) {
        final DpadAboutFragment self = (DpadAboutFragment) instance;
        throw null;
    }
}
