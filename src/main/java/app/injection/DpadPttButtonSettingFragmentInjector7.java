/*
 * Fills eighteen fields of a DpadPttButtonSettingFragment. dispatchingAndroidInjector comes from
 * the ActivityInjector module's buildInjectorMap; each of the other seventeen comes from a
 * provider field of the AppComponent, its get() result cast to the field's type. inject casts the
 * argument and calls one helper per field in a fixed order, so a failing provider or cast stops
 * the sequence with earlier fields already set. Several fields are named differently from their
 * providers, so look up a dependency by its provider or type rather than the field name.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import app.config.ConfigManager;
import app.di.dpad.DpadPttButtonSettingMembersInjection;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import app.network.StateHolder;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;
import com.milalia.eptt.android.dpad.settings.PttButtonSettings;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;

public final class DpadPttButtonSettingFragmentInjector7 implements DpadPttButtonSettingMembersInjection {
  public final AppComponent component;

  /**
   * Used only for dispatchingAndroidInjector; the seventeen other fields all come from component.
   */
  public final ActivityInjector module;

  /**
   * Both references are stored as given; a null one surfaces as NullPointerException during the
   * first inject that reads it.
   */
  public DpadPttButtonSettingFragmentInjector7(AppComponent component, ActivityInjector module) {
    this.component = component;
    this.module = module;
  }

  @Override
  public void inject(Object instance) {
    // A non-null argument of another type throws ClassCastException here, before any field is
    // written; null passes the cast and fails at the first assignment.
    DpadPttButtonSettingFragment cast = (DpadPttButtonSettingFragment) instance;
    injectDispatchingAndroidInjector(cast);
    injectUiTunables(cast);
    injectDialogFactory(cast);
    injectEschatViewModelFactory(cast);
    injectOrientationManager(cast);
    injectAppViewState(cast);
    injectPermissionQueueUseCase(cast);
    injectViewStateManager(cast);
    injectCommonUseCase(cast);
    injectCallManagerUseCase(cast);
    injectSessionUseCase(cast);
    injectChannelUseCase(cast);
    injectRefreshPresenceUseCase(cast);
    injectConfigManager(cast);
    injectStateHolder(cast);
    injectToolbarController(cast);
    injectPttButtonSettingActions(cast);
    injectNavigationController(cast);
  }

  private void injectDispatchingAndroidInjector(DpadPttButtonSettingFragment instance) {
    // Obtained from module.buildInjectorMap() on each inject rather than from a component
    // provider.
    instance.dispatchingAndroidInjector = module.buildInjectorMap();
  }

  private void injectUiTunables(DpadPttButtonSettingFragment instance) {
    instance.uiTunables = ((UiTunables) component.uiTunablesProvider.get());
  }

  private void injectDialogFactory(DpadPttButtonSettingFragment instance) {
    instance.dialogFactory = ((DialogFactory) component.dialogFactoryProvider.get());
  }

  private void injectEschatViewModelFactory(DpadPttButtonSettingFragment instance) {
    instance.eschatViewModelFactory = ((ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
  }

  private void injectOrientationManager(DpadPttButtonSettingFragment instance) {
    instance.orientationManager = ((OrientationController2) component.orientationControllerProvider.get());
  }

  private void injectAppViewState(DpadPttButtonSettingFragment instance) {
    instance.appViewState = ((AppViewStateManager) component.appViewStateManagerProvider.get());
  }

  private void injectPermissionQueueUseCase(DpadPttButtonSettingFragment instance) {
    instance.permissionQueueUseCase = ((PermissionQueueUseCase) component.permissionQueueUseCaseProvider.get());
  }

  /**
   * This uses the same appViewStateManagerProvider as appViewState. Both fields hold the same
   * object only if that provider returns a shared instance.
   */
  private void injectViewStateManager(DpadPttButtonSettingFragment instance) {
    instance.viewStateManager = ((AppViewStateManager) component.appViewStateManagerProvider.get());
  }

  private void injectCommonUseCase(DpadPttButtonSettingFragment instance) {
    // The field named commonUsc receives the ConfigurationUseCase from
    // configurationUseCaseProvider.
    instance.commonUsc = ((ConfigurationUseCase) component.configurationUseCaseProvider.get());
  }

  private void injectCallManagerUseCase(DpadPttButtonSettingFragment instance) {
    // callManagerUseCase is the CallUseCase from callUseCaseProvider.
    instance.callManagerUseCase = ((CallUseCase) component.callUseCaseProvider.get());
  }

  private void injectSessionUseCase(DpadPttButtonSettingFragment instance) {
    // sessionUseCase is typed FlagStore and filled from flagStoreProvider.
    instance.sessionUseCase = ((FlagStore) component.flagStoreProvider.get());
  }

  private void injectChannelUseCase(DpadPttButtonSettingFragment instance) {
    // channelUseCase receives the PttViewModelUseCase from pttViewModelUseCaseProvider.
    instance.channelUseCase = ((PttViewModelUseCase) component.pttViewModelUseCaseProvider.get());
  }

  private void injectRefreshPresenceUseCase(DpadPttButtonSettingFragment instance) {
    instance.refreshPresenceUseCase = ((RefreshPresenceUseCase) component.refreshPresenceUseCaseProvider.get());
  }

  private void injectConfigManager(DpadPttButtonSettingFragment instance) {
    instance.configManager = ((ConfigManager) component.configManagerProvider.get());
  }

  private void injectStateHolder(DpadPttButtonSettingFragment instance) {
    // The field named permissionManager receives the StateHolder from stateHolderProvider.
    instance.permissionManager = ((StateHolder) component.stateHolderProvider.get());
  }

  private void injectToolbarController(DpadPttButtonSettingFragment instance) {
    instance.toolbarController = ((ESChatToolbarController) component.toolbarControllerProvider.get());
  }

  private void injectPttButtonSettingActions(DpadPttButtonSettingFragment instance) {
    // pttButtonSettingActions is the PttButtonSettings from pttButtonSettingsProvider.
    instance.pttButtonSettingActions = ((PttButtonSettings) component.pttButtonSettingsProvider.get());
  }

  private void injectNavigationController(DpadPttButtonSettingFragment instance) {
    // navigationController is filled from navigationProvider, the same provider that fills
    // DpadPlayBackFragment.navigation.
    instance.navigationController = ((ESChatNavigation) component.navigationProvider.get());
  }
}
