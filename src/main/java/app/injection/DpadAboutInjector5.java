/*
 * Members injector for DpadAboutFragment, implementing DpadAboutMembersInjection. inject casts the
 * Object it receives, so other types throw ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

import app.di.dpad.DpadAboutMembersInjection;

public final class DpadAboutInjector5 implements DpadAboutMembersInjection {
    @Override
    public void inject(Object instance) {
        DpadAboutFragment fragment = (DpadAboutFragment) instance;
        throw null;
    }
}
