/*
 * Members injector for DpadAboutFragment: inject casts its argument, so any other object type
 * throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadAboutMembersInjection;
import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

public final class AboutDpadInjector implements DpadAboutMembersInjection {
    @Override
    public void inject(Object obj) {
        DpadAboutFragment dpadAboutFragment = (DpadAboutFragment) obj;
        throw null;
    }
}
