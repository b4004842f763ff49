/*
 * Fills the dependency fields of a DpadEmailSupport from AppComponent providers and the
 * ActivityInjector's injector map. The first thirteen assignments follow the same
 * field-to-provider mapping as the ActivationFragment injector. The rest add navigation, soft-key,
 * device, screen-action, toolbar and drawer dependencies.
 */
package app.injection;

import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

import app.di.dpad.DpadEmailSupportMembersInjector;

public final class DpadEmailSupportInjector8 implements DpadEmailSupportMembersInjector {
    public final AppComponent component;
    public final ActivityInjector provider;

    public DpadEmailSupportInjector8(AppComponent component, ActivityInjector provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public final void inject(Object instance) {
        DpadEmailSupport injectee = (DpadEmailSupport) instance;
        injectee.dispatchingAndroidInjector = provider.buildInjectorMap();
        injectee.uiTunables = component.uiTunablesProvider.get();
        injectee.dialogFactory = component.dialogFactoryProvider.get();
        injectee.eschatViewModelFactory = component.viewModelFactoryProvider.get();
        injectee.orientationManager = component.orientationControllerProvider.get();
        injectee.appViewState = component.appViewStateManagerProvider.get();
        injectee.permissionQueueUseCase = component.permissionQueueUseCaseProvider.get();
        // viewStateManager and appViewState are both fed by the app view state manager provider,
        // through two separate get() calls.
        injectee.viewStateManager = component.appViewStateManagerProvider.get();
        injectee.commonUsc = component.configurationUseCaseProvider.get();
        injectee.callManagerUseCase = component.callUseCaseProvider.get();
        injectee.sessionUseCase = component.flagStoreProvider.get();
        injectee.channelUseCase = component.pttViewModelUseCaseProvider.get();
        injectee.refreshPresenceUseCase = component.refreshPresenceUseCaseProvider.get();
        injectee.navigation = component.navigationProvider.get();
        injectee.dpadSoftKeyMng = component.softKeyManagerProvider.get();
        // dpadDevice comes from the static provideDeviceManager helper given the component, not
        // from a provider field.
        injectee.dpadDevice = AppComponent.provideDeviceManager(component);
        injectee.screenActionsController = component.screenActionsControllerProvider.get();
        injectee.toolbarController = component.toolbarControllerProvider.get();
        // commonUseCase repeats the configuration use case lookup already made for commonUsc, with
        // its own get() call.
        injectee.commonUseCase = component.configurationUseCaseProvider.get();
        // customDrawer is fed by the toolbar holder provider.
        injectee.customDrawer = component.toolbarHolderProvider.get();
    }
}
