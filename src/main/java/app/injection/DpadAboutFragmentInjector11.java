package app.injection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;
import app.di.dpad.DpadAboutMembersInjection;

public final class DpadAboutFragmentInjector11 implements DpadAboutMembersInjection
{
    @Override
    public void inject(Object obj) {
        // The cast rejects other types, and then the method always throws NullPointerException.
        DpadAboutFragment fragment = (DpadAboutFragment) obj;
        throw null;
    }
}
