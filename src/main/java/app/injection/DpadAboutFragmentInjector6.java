/*
 * Implements inject for DpadAboutFragment; the argument is cast to that type, so any other
 * non-null object fails with ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadAboutMembersInjection;
import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

public final class DpadAboutFragmentInjector6 implements DpadAboutMembersInjection {
    @Override
    public final void inject(Object instance) {
        DpadAboutFragment fragment = (DpadAboutFragment) instance;
        throw null;
    }
}
