package injector;

import dagger.android.AndroidInjector;

/**
 * Factory of one screen's members injector, as the injector map holds it: it builds the injector
 * for the given instance.
 */
public interface DpadPlayBackInjectorFactory extends dagger.android.AndroidInjector.Factory<Object> {

    @Override
    AndroidInjector create(Object instance);
}
