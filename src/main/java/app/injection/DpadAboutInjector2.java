/*
 * Implements DpadAboutMembersInjection inject for DpadAboutFragment, opening with a cast that
 * throws ClassCastException for any other type.
 */
package app.injection;

import app.di.dpad.DpadAboutMembersInjection;
import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

public final class DpadAboutInjector2 implements DpadAboutMembersInjection {

    @Override
    public void inject(Object fragment) {
        DpadAboutFragment fragment2 = (DpadAboutFragment) fragment;
        throw null;
    }
}
