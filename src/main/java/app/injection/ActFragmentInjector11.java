/*
 * Fills the dependency fields of an ActFragment. inject casts its argument, takes the dispatching
 * injector from the ActivityComponent's buildViewModelFactories, and reads each other field with
 * one get() on an AppComponent provider. The providers are asked in the order shown, once per
 * call, so any side effects of their get() calls happen in that order.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActFragment;

import app.di.members.ConfigScope;

public final class ActFragmentInjector11 implements ConfigScope {
    public final AppComponent component;
    public final ActivityComponent provider;

    public ActFragmentInjector11(AppComponent component, ActivityComponent provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public final void inject(Object instance) {
        ActFragment injectee = (ActFragment) instance;
        // The dispatching injector is requested from the ActivityComponent on every inject call;
        // this injector keeps nothing between calls.
        injectee.dispatchingAndroidInjector = provider.buildViewModelFactories();
        injectee.uiTunables = component.uiTunablesProvider.get();
        injectee.dialogFactory = component.dialogFactoryProvider.get();
        injectee.eschatViewModelFactory = component.viewModelFactoryProvider.get();
        injectee.orientationManager = component.orientationControllerProvider.get();
        injectee.appViewState = component.appViewStateManagerProvider.get();
        injectee.permissionQueueUseCase = component.permissionQueueUseCaseProvider.get();
        // viewStateManager and appViewState come from the same provider through two separate get()
        // calls.
        injectee.viewStateManager = component.appViewStateManagerProvider.get();
        injectee.commonUsc = component.configurationUseCaseProvider.get();
        injectee.callManagerUseCase = component.callUseCaseProvider.get();
        // By the code, sessionUseCase is read from the flag store provider and channelUseCase from
        // the PTT view-model use case provider.
        injectee.sessionUseCase = component.flagStoreProvider.get();
        injectee.channelUseCase = component.pttViewModelUseCaseProvider.get();
        injectee.refreshPresenceUseCase = component.refreshPresenceUseCaseProvider.get();
    }
}
