/*
 * Creates the injector for a DpadInCallScreenFragment. create casts its argument and calls
 * getClass, so a wrong type fails with ClassCastException and null fails with
 * NullPointerException. It then returns a new DpadInCallScreenInjector6 built only from the stored
 * app component; the fragment is not passed on.
 */
package app.injection;

import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;

public final class DpadInCallScreenSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public DpadInCallScreenSubcomponentFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object obj) {
        ((DpadInCallScreenFragment) obj).getClass();
        DpadInCallScreenInjector6 subcomponent = new DpadInCallScreenInjector6(this.appComponent);

        return subcomponent;
    }
}
