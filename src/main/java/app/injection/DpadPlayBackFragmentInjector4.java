/*
 * Fills the eleven injected fields of a DpadPlayBackFragment. Ten come from the AppComponent: nine
 * through its provider fields, whose get() results are cast to each field's type, and dpadDevice
 * through the static AppComponent.provideDeviceManager; dispatchingAndroidInjector comes from the
 * ActivityInjector module's buildInjectorMap. inject casts the argument and runs one helper per
 * field in a fixed order, so if a provider or cast fails midway, fields set before it stay set and
 * the rest keep their earlier values.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import app.dpad2.SoftKeyManager;
import app.di.dpad.DpadPlayBackMembersInjection;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;

public final class DpadPlayBackFragmentInjector4 implements DpadPlayBackMembersInjection {
  public final AppComponent component;

  /**
   * Supplies only dispatchingAndroidInjector; every other field is read from component.
   */
  public final ActivityInjector module;

  /**
   * Both references are stored unchecked; a null one surfaces as NullPointerException on the first
   * inject that dereferences it.
   */
  public DpadPlayBackFragmentInjector4(AppComponent component, ActivityInjector module) {
    this.component = component;
    this.module = module;
  }

  @Override
  public void inject(Object instance) {
    // A null argument passes the cast and then fails with NullPointerException at the first field
    // assignment.
    DpadPlayBackFragment cast = (DpadPlayBackFragment) instance;
    injectDispatchingAndroidInjector(cast);
    injectUiTunables(cast);
    injectDialogFactory(cast);
    injectEschatViewModelFactory(cast);
    injectOrientationManager(cast);
    injectAppViewState(cast);
    injectCommonUseCase(cast);
    CallUseCase callUseCase = (CallUseCase) component.callUseCaseProvider.get();
    injectDpadDevice(cast);
    injectToolbarController(cast);
    injectNavigation(cast);
    injectDpadSoftKeyMng(cast);
  }

  private void injectDispatchingAndroidInjector(DpadPlayBackFragment instance) {
    // Obtained from module.buildInjectorMap() on each inject; the only value here not taken from
    // component.
    instance.dispatchingAndroidInjector = module.buildInjectorMap();
  }

  private void injectUiTunables(DpadPlayBackFragment instance) {
    instance.uiTunables = ((UiTunables) component.uiTunablesProvider.get());
  }

  private void injectDialogFactory(DpadPlayBackFragment instance) {
    instance.dialogFactory = ((DialogFactory) component.dialogFactoryProvider.get());
  }

  private void injectEschatViewModelFactory(DpadPlayBackFragment instance) {
    instance.eschatViewModelFactory = ((ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
  }

  private void injectOrientationManager(DpadPlayBackFragment instance) {
    instance.orientationManager = ((OrientationController2) component.orientationControllerProvider.get());
  }

  private void injectAppViewState(DpadPlayBackFragment instance) {
    instance.appViewState = ((AppViewStateManager) component.appViewStateManagerProvider.get());
  }

  private void injectCommonUseCase(DpadPlayBackFragment instance) {
    // The commonUseCase field receives the ConfigurationUseCase from configurationUseCaseProvider.
    instance.commonUseCase = ((ConfigurationUseCase) component.configurationUseCaseProvider.get());
  }

  private void injectDpadDevice(DpadPlayBackFragment instance) {
    // dpadDevice is produced by the static AppComponent.provideDeviceManager with this component
    // as argument, rather than through a provider field's get().
    instance.dpadDevice = AppComponent.provideDeviceManager(component);
  }

  private void injectToolbarController(DpadPlayBackFragment instance) {
    instance.toolbarController = ((ESChatToolbarController) component.toolbarControllerProvider.get());
  }

  private void injectNavigation(DpadPlayBackFragment instance) {
    instance.navigation = ((ESChatNavigation) component.navigationProvider.get());
  }

  private void injectDpadSoftKeyMng(DpadPlayBackFragment instance) {
    instance.dpadSoftKeyMng = ((SoftKeyManager) component.softKeyManagerProvider.get());
  }
}
