/*
 * Casts the target to EmailSupportFragment, which throws ClassCastException for other types before
 * any field changes, then sets the fields one by one. A provider whose get throws leaves the
 * fields after it unset.
 */
package app.injection;

import androidx.annotation.NonNull;

import app.di.members.TimerScope;

/**
 * Fills EmailSupportFragment fields from the component's providers, plus the injector from the
 * ActivityComponent presenter.
 */
public final class EmailSupportMembersInjector3 implements TimerScope {
    @NonNull
    public final AppComponent component;
    @NonNull
    public final ActivityComponent presenter;

    public EmailSupportMembersInjector3(@NonNull AppComponent component, @NonNull ActivityComponent presenter) {
        this.component = component;
        this.presenter = presenter;
    }

    @Override
    public void inject(Object thisTarget) {
        com.milalia.eptt.android.fragment.EmailSupportFragment some = (com.milalia.eptt.android.fragment.EmailSupportFragment) thisTarget;
        // The injector comes from presenter.buildViewModelFactories, whereas the ContactList and
        // DpadMessageList injectors use buildInjectorMap.
        some.dispatchingAndroidInjector = presenter.buildViewModelFactories();
        some.uiTunables = this.component.uiTunablesProvider.get();
        some.dialogFactory = this.component.dialogFactoryProvider.get();
        some.eschatViewModelFactory = this.component.viewModelFactoryProvider.get();
        some.orientationManager = this.component.orientationControllerProvider.get();
        some.appViewState = this.component.appViewStateManagerProvider.get();
        some.permissionQueueUseCase = this.component.permissionQueueUseCaseProvider.get();
        // Shares appViewStateManagerProvider with appViewState, so whether both fields hold one
        // instance depends on that provider's scope.
        some.viewStateManager = this.component.appViewStateManagerProvider.get();
        some.commonUsc = this.component.configurationUseCaseProvider.get();
        some.callManagerUseCase = this.component.callUseCaseProvider.get();
        some.sessionUseCase = this.component.flagStoreProvider.get();
        some.channelUseCase = this.component.pttViewModelUseCaseProvider.get();
        some.refreshPresenceUseCase = this.component.refreshPresenceUseCaseProvider.get();
        some.navigation = this.component.navigationProvider.get();
    }
}
