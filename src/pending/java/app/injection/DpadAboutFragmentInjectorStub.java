package app.injection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;
import app.di.dpad.DpadAboutFragmentMembersInjector;

/**
 * The cast fixes the accepted type; a matching argument always ends in NullPointerException.
 */
public final class DpadAboutFragmentInjectorStub implements DpadAboutFragmentMembersInjector {

    @Override
    public final void inject(Object object) {
        DpadAboutFragment dpadAboutFragment = (DpadAboutFragment)object;
        throw null;
    }
}
