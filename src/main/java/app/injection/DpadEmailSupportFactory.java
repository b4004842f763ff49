/*
 * Creates injectors for DpadEmailSupport: create casts its argument and calls getClass on it, so a
 * wrong type or null fails, then returns a new DpadEmailSupportInjector16 holding the stored
 * AppComponent.
 */
package app.injection;

import injector.DpadPlayBackInjectorFactory;
import dagger.android.AndroidInjector;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

public final class DpadEmailSupportFactory implements DpadPlayBackInjectorFactory {
    public final AppComponent component;

    public DpadEmailSupportFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object emailSupport) {
        ((DpadEmailSupport) emailSupport).getClass();
        return new DpadEmailSupportInjector16(component);
    }
}
