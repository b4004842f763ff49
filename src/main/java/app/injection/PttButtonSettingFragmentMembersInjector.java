/*
 * Sets the injected fields of a PTTButtonSettingFragment. inject casts its argument, takes
 * dispatchingAndroidInjector from the ActivityInjector holder's buildInjectorMap and the rest from
 * AppComponent providers, one get call per field.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PttButtonSettingFragmentMembersInjector implements ViewModelScope {
    public final AppComponent component;

    /**
     * Used only for the dispatching injector map; all other fields come from component.
     */
    public final ActivityInjector holder;

    public PttButtonSettingFragmentMembersInjector(AppComponent appComponent, ActivityInjector activityInjector) {
        this.component = appComponent;
        this.holder = activityInjector;
    }

    @Override
    public final void inject(Object object) {
        PTTButtonSettingFragment pTTButtonSettingFragment = (PTTButtonSettingFragment)object;
        pTTButtonSettingFragment.dispatchingAndroidInjector = this.holder.buildInjectorMap();
        pTTButtonSettingFragment.uiTunables = this.component.uiTunablesProvider.get();
        pTTButtonSettingFragment.dialogFactory = this.component.dialogFactoryProvider.get();
        pTTButtonSettingFragment.eschatViewModelFactory = this.component.viewModelFactoryProvider.get();
        pTTButtonSettingFragment.orientationManager = this.component.orientationControllerProvider.get();
        pTTButtonSettingFragment.appViewState = this.component.appViewStateManagerProvider.get();
        pTTButtonSettingFragment.permissionQueueUseCase = this.component.permissionQueueUseCaseProvider.get();
        // appViewState above and viewStateManager here both draw from appViewStateManagerProvider
        // through separate get calls.
        pTTButtonSettingFragment.viewStateManager = this.component.appViewStateManagerProvider.get();
        pTTButtonSettingFragment.commonUsc = this.component.configurationUseCaseProvider.get();
        pTTButtonSettingFragment.callManagerUseCase = this.component.callUseCaseProvider.get();
        // sessionUseCase is read from flagStoreProvider, channelUseCase from
        // pttViewModelUseCaseProvider and permissionManager from stateHolderProvider, so the field
        // names do not match the providers.
        pTTButtonSettingFragment.sessionUseCase = this.component.flagStoreProvider.get();
        pTTButtonSettingFragment.channelUseCase = this.component.pttViewModelUseCaseProvider.get();
        pTTButtonSettingFragment.refreshPresenceUseCase = this.component.refreshPresenceUseCaseProvider.get();
        pTTButtonSettingFragment.configManager = this.component.configManagerProvider.get();
        pTTButtonSettingFragment.permissionManager = this.component.stateHolderProvider.get();
    }
}
