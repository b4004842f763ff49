/*
 * Creates a members injector for a DpadComposeFragment. create casts its argument and dereferences
 * it, so a null argument fails with NullPointerException. It then returns a new
 * DpadComposeFragmentInjector10 built over the stored AppComponent.
 */
package app.injection;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

public final class DpadComposeFragmentFactory2 implements DpadPlayBackInjectorFactory {
    public final AppComponent component;

    public DpadComposeFragmentFactory2(AppComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object arg) {
        DpadComposeFragment fragment = (DpadComposeFragment) arg;
        fragment.getClass();
        return (new DpadComposeFragmentInjector10(component));
    }
}
