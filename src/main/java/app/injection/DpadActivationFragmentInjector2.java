/*
 * Fills a DpadActivationFragment's fields: the dispatching injector comes from the activity-level
 * holder, and every other field comes from a provider or a static helper on the app component.
 * Assignments run in a fixed sequence, so an exception from any provider leaves the fields before
 * it set and those after it untouched.
 */
package app.injection;

import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

public final class DpadActivationFragmentInjector2 implements app.di.dpad.DpadActivationMembersInjection {
    public final AppComponent component;
    /**
     * Only its buildInjectorMap result is used, for dispatchingAndroidInjector.
     */
    public final ActivityInjector viewModelHolder;

    public DpadActivationFragmentInjector2(AppComponent component, ActivityInjector viewModelHolder) {
        this.component = component;
        this.viewModelHolder = viewModelHolder;
    }

    @Override
    public final void inject(Object obj) {
        // The cast comes before any assignment, so an object of another type throws
        // ClassCastException with no field set.
        DpadActivationFragment instance = (DpadActivationFragment) obj;
        instance.dispatchingAndroidInjector = this.viewModelHolder.buildInjectorMap();
        // Held in a local so every later provider lookup goes through the same component
        // reference.
        AppComponent appComponent = this.component;
        instance.uiTunables = appComponent.uiTunablesProvider.get();
        instance.dialogFactory = appComponent.dialogFactoryProvider.get();
        instance.eschatViewModelFactory = appComponent.viewModelFactoryProvider.get();
        instance.orientationManager = appComponent.orientationControllerProvider.get();
        // appViewStateManagerProvider is read twice, for appViewState and viewStateManager. Each get() is a separate call on the same provider.
        instance.appViewState = appComponent.appViewStateManagerProvider.get();
        instance.permissionQueueUseCase = appComponent.permissionQueueUseCaseProvider.get();
        instance.viewStateManager = appComponent.appViewStateManagerProvider.get();
        // configurationUseCaseProvider also feeds commonUseCase below, so both fields come from the same provider.
        instance.commonUsc = appComponent.configurationUseCaseProvider.get();
        instance.callManagerUseCase = appComponent.callUseCaseProvider.get();
        instance.sessionUseCase = appComponent.flagStoreProvider.get();
        instance.channelUseCase = appComponent.pttViewModelUseCaseProvider.get();
        instance.refreshPresenceUseCase = appComponent.refreshPresenceUseCaseProvider.get();
        instance.metaData = appComponent.contextHelperProvider.get();
        com.milalia.eptt.android.navigation.ESChatNavigation eSChatNavigation = appComponent.navigationProvider.get();
        com.milalia.eptt.android.sdklisteners.ESChatEventListener chatEventListener = appComponent.chatEventListenerProvider.get();
        instance.networkUseCase = appComponent.networkStateUseCaseProvider.get();
        // dpadDevice is the only component-sourced field not read through a provider; the static
        // helper is given the whole component.
        instance.dpadDevice = AppComponent.provideDeviceManager(appComponent);
        instance.softKeyManager = appComponent.softKeyManagerProvider.get();
        instance.toolbarController = appComponent.toolbarControllerProvider.get();
        instance.commonUseCase = appComponent.configurationUseCaseProvider.get();
    }
}
