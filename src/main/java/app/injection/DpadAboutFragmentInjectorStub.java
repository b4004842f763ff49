/*
 * Casts the object handed to inject to DpadAboutFragment, so passing another type raises
 * ClassCastException; the method sets no field on it.
 */
package app.injection;

import app.di.dpad.DpadAboutMembersInjection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

public final class DpadAboutFragmentInjectorStub implements DpadAboutMembersInjection {

    @Override
    public final void inject(Object object) {
        DpadAboutFragment dpadAboutFragment = (DpadAboutFragment)object;
        throw null;
    }
}
