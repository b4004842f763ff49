/*
 * Injector for DpadAboutFragment, with a no-argument constructor: inject casts the received Object
 * to DpadAboutFragment, so other types throw ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;
import app.di.dpad.DpadAboutMembersInjection;

public final class DpadAboutInjector implements DpadAboutMembersInjection {

    public DpadAboutInjector() {
    }

    @Override
    public void inject(final Object anObject) {
        DpadAboutFragment target = (DpadAboutFragment) anObject;
        throw null;
    }
}
