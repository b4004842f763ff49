/*
 * Builds a new DpadPlayBackInjector7 bound to the held AppComponent for each DpadPlayBackFragment
 * passed to create.
 */
package app.injection;

import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;

public final class DpadPlayBackProviderFactory implements DpadPlayBackInjectorFactory {
  public final AppComponent component;

  public DpadPlayBackProviderFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    ((DpadPlayBackFragment) instance).getClass();
    return new DpadPlayBackInjector7(component);
  }
}
