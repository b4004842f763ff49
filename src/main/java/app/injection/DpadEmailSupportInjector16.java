/*
 * Fills a DpadEmailSupport's fields from one AppComponent alone, with no host component. The
 * dispatching injector comes from the component's createInjectorFactory, and dpadDevice comes from
 * the static AppComponent.provideDeviceManager given this component. Every other field is read
 * from a provider field, in the order written. Besides the common screen fields it fills the
 * navigation, soft-key, device, screen-action, toolbar and drawer dependencies.
 */
package app.injection;

import app.di.dpad.DpadEmailSupportMembersInjector;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

/**
 * Member injector for {@link com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport}.
 */
public final class DpadEmailSupportInjector16 implements DpadEmailSupportMembersInjector {
  /**
   * Sole dependency source, stored once and read on each inject call.
   */
  private final AppComponent component;

  public DpadEmailSupportInjector16(AppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    DpadEmailSupport typedInstance = (DpadEmailSupport) instance;
    // Unlike the fragment injectors that have a host, this value comes straight from the
    // component.
    typedInstance.dispatchingAndroidInjector = this.component.createInjectorFactory();
    typedInstance.uiTunables = this.component.uiTunablesProvider.get();
    typedInstance.dialogFactory = this.component.dialogFactoryProvider.get();
    typedInstance.eschatViewModelFactory = this.component.viewModelFactoryProvider.get();
    typedInstance.orientationManager = this.component.orientationControllerProvider.get();
    typedInstance.appViewState = this.component.appViewStateManagerProvider.get();
    typedInstance.permissionQueueUseCase = this.component.permissionQueueUseCaseProvider.get();
    typedInstance.viewStateManager = this.component.appViewStateManagerProvider.get();
    typedInstance.commonUsc = this.component.configurationUseCaseProvider.get();
    typedInstance.callManagerUseCase = this.component.callUseCaseProvider.get();
    typedInstance.sessionUseCase = this.component.flagStoreProvider.get();
    typedInstance.channelUseCase = this.component.pttViewModelUseCaseProvider.get();
    typedInstance.refreshPresenceUseCase = this.component.refreshPresenceUseCaseProvider.get();
    typedInstance.navigation = this.component.navigationProvider.get();
    typedInstance.dpadSoftKeyMng = this.component.softKeyManagerProvider.get();
    // Obtained through a static call that takes the component, not through a provider field like
    // its neighbours.
    typedInstance.dpadDevice = AppComponent.provideDeviceManager(this.component);
    typedInstance.screenActionsController = this.component.screenActionsControllerProvider.get();
    typedInstance.toolbarController = this.component.toolbarControllerProvider.get();
    // commonUseCase takes another value from the configurationUseCase provider, already used
    // above for commonUsc.
    typedInstance.commonUseCase = this.component.configurationUseCaseProvider.get();
    // customDrawer is filled from toolbarHolderProvider.
    typedInstance.customDrawer = this.component.toolbarHolderProvider.get();
  }
}
