/*
 * Fills the fields of a DpadPlayBackFragment from the AppComponent passed at construction, each
 * inject call pulling one value per field from the component. Most values come from provider
 * fields; the dispatching injector comes from createInjectorFactory and the device manager from
 * the static AppComponent.provideDeviceManager helper. DpadPlayBackProviderFactory creates a new
 * instance of this class for each create call.
 */
package app.injection;

import app.network.CallUseCase;
import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;

import app.di.dpad.DpadPlayBackMembersInjection;

public final class DpadPlayBackInjector7 implements DpadPlayBackMembersInjection {
  public final AppComponent component;

  public DpadPlayBackInjector7(AppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    DpadPlayBackFragment fragment = (DpadPlayBackFragment) instance;
    fragment.dispatchingAndroidInjector = component.createInjectorFactory();
    fragment.uiTunables = component.uiTunablesProvider.get();
    fragment.dialogFactory = component.dialogFactoryProvider.get();
    fragment.eschatViewModelFactory = component.viewModelFactoryProvider.get();
    fragment.orientationManager = component.orientationControllerProvider.get();
    fragment.appViewState = component.appViewStateManagerProvider.get();
    fragment.commonUseCase = component.configurationUseCaseProvider.get();
    CallUseCase callUseCase = component.callUseCaseProvider.get();
    // provideDeviceManager is static and takes the component as its argument instead of being read
    // from a provider field.
    fragment.dpadDevice = AppComponent.provideDeviceManager(component);
    fragment.toolbarController = component.toolbarControllerProvider.get();
    fragment.navigation = component.navigationProvider.get();
    fragment.dpadSoftKeyMng = component.softKeyManagerProvider.get();
  }
}
