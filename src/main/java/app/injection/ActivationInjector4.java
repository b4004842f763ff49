/*
 * Fills the dependency fields of an ActivationFragment. The dispatching injector comes from the
 * ActivityInjector's buildInjectorMap, and every other field comes from an AppComponent provider.
 * The first thirteen assignments use the same field-to-provider mapping as the ActFragment
 * injector, except for where the dispatching injector comes from. After them the fragment also
 * receives metaData and networkUseCase.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActivationFragment;

import app.di.members.TaskScope;

public final class ActivationInjector4 implements TaskScope {
    public final AppComponent component;
    public final ActivityInjector provider;

    public ActivationInjector4(AppComponent component, ActivityInjector provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public final void inject(Object instance) {
        ActivationFragment injectee = (ActivationFragment) instance;
        // buildInjectorMap is called on every inject rather than cached in this injector.
        injectee.dispatchingAndroidInjector = provider.buildInjectorMap();
        injectee.uiTunables = component.uiTunablesProvider.get();
        injectee.dialogFactory = component.dialogFactoryProvider.get();
        injectee.eschatViewModelFactory = component.viewModelFactoryProvider.get();
        injectee.orientationManager = component.orientationControllerProvider.get();
        injectee.appViewState = component.appViewStateManagerProvider.get();
        injectee.permissionQueueUseCase = component.permissionQueueUseCaseProvider.get();
        // This is a second get() on the provider that already fed appViewState.
        injectee.viewStateManager = component.appViewStateManagerProvider.get();
        injectee.commonUsc = component.configurationUseCaseProvider.get();
        injectee.callManagerUseCase = component.callUseCaseProvider.get();
        injectee.sessionUseCase = component.flagStoreProvider.get();
        injectee.channelUseCase = component.pttViewModelUseCaseProvider.get();
        injectee.refreshPresenceUseCase = component.refreshPresenceUseCaseProvider.get();
        // metaData is set before the unassigned lookups below.
        injectee.metaData = component.contextHelperProvider.get();
        // These providers are resolved, but their values are not assigned.
        component.navigationProvider.get();
        component.chatEventListenerProvider.get();
        // networkUseCase is assigned last, so both of the lookups above run before its provider is
        // asked.
        injectee.networkUseCase = component.networkStateUseCaseProvider.get();
    }
}
