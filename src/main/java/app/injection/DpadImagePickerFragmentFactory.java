/*
 * Factory that returns a new DpadImagePickerInjector2 built from the stored AppComponent. create
 * first casts its argument to DpadImagePickerFragment and calls getClass on it, so a wrongly typed
 * or null argument fails before any injector is built.
 */
package app.injection;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import com.milalia.eptt.android.dpad.messaging.DpadImagePickerFragment;

public final class DpadImagePickerFragmentFactory implements DpadPlayBackInjectorFactory {
    public final AppComponent component;

    @Override
    public final AndroidInjector create(Object instance) {
        ((DpadImagePickerFragment) instance).getClass();
        return new DpadImagePickerInjector2(this.component);
    }

    public DpadImagePickerFragmentFactory(AppComponent _appComponent) {
        this.component = _appComponent;
    }
}
