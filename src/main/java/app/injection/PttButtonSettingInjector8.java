/*
 * Stateless subcomponent injector for DpadPttButtonSettingFragment; inject begins by casting its
 * argument, so an object of another type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPttButtonSettingSubcomponent;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

public final class PttButtonSettingInjector8 implements DpadPttButtonSettingSubcomponent {

    @Override
    public final void inject(Object obj) {
        DpadPttButtonSettingFragment instance = (DpadPttButtonSettingFragment) obj;
        throw null;
    }
}
