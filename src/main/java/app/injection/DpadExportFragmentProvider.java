/*
 * Factory that casts its argument to DpadExportFragment, checks it for null via getClass, and
 * returns a new DpadExportInjector7 bound to the app component on every call.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;

public final class DpadExportFragmentProvider implements DpadPlayBackInjectorFactory {

    public final AppComponent component;

    public DpadExportFragmentProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public AndroidInjector create(Object obj) {
        DpadExportFragment dpadExportFragment = (DpadExportFragment) obj;
        dpadExportFragment.getClass();
        return new DpadExportInjector7(component);
    }
}
