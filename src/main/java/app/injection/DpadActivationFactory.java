/*
 * Dagger AndroidInjector factory for DpadActivationFragment that builds a new
 * DpadActivationFragmentInjector8 on each create call, all sharing the one AppComponent given at
 * construction.
 */
package app.injection;

import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;

public final class DpadActivationFactory implements DpadPlayBackInjectorFactory {

    public final AppComponent component;

    public DpadActivationFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object object) {
        ((DpadActivationFragment) object).getClass();
        // The cast and getClass above act only as checks, null throwing NullPointerException and
        // another type ClassCastException; the new injector receives just the component.
        return new DpadActivationFragmentInjector8(component);
    }
}
