/*
 * Fills a DpadExportFragment's view model factory, dispatching injector, dialog factory and soft
 * key state from the AppComponent given at construction.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;

import app.di.dpad.DpadExportMembersInjection;

public final class DpadExportInjector7 implements DpadExportMembersInjection {
  public final AppComponent component;

  public DpadExportInjector7(AppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    DpadExportFragment fragment = (DpadExportFragment) instance;
    // Each provider is queried on every inject call; whether the same object returns each time
    // depends on that provider.
    fragment.viewModelFactory = component.viewModelFactoryProvider.get();
    fragment.dispatchingAndroidInjector = component.createInjectorFactory();
    fragment.dialogFactory = component.dialogFactoryProvider.get();
    fragment.softKeyState = component.softKeyStateHolderProvider.get();
  }
}
