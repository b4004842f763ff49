/*
 * A second DpadAboutMembersInjection for DpadAboutFragment, holding no component. inject casts its
 * argument, failing with ClassCastException for other types.
 */
package app.injection;

import app.di.dpad.DpadAboutMembersInjection;
import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

public final class DpadAboutFragmentStubInjector implements DpadAboutMembersInjection {
    public DpadAboutFragmentStubInjector() {
    }

    @Override
    public final void inject(Object arg) {
        DpadAboutFragment fragment = (DpadAboutFragment) arg;
        throw null;
    }
}
