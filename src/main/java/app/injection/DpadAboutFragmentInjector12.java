/*
 * Members injector for DpadAboutFragment without stored dependencies; inject casts its argument,
 * so other types raise ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadAboutMembersInjection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

public final class DpadAboutFragmentInjector12 implements DpadAboutMembersInjection {
    @Override
    public final void inject(Object fragment) {
        DpadAboutFragment instance = ((DpadAboutFragment) fragment);
        throw null;
    }
}
