/*
 * Fills the fields of a DpadPttButtonSettingFragment from the AppComponent it is built with.
 * inject casts its argument, takes the dispatching injector from createInjectorFactory and every
 * other field from a component provider, calling get once per field.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;
import app.di.dpad.DpadPttButtonSettingMembersInjection;

public final class DpadPttButtonSettingFragmentMembersInjector implements DpadPttButtonSettingMembersInjection {
    /**
     * Only dependency source for inject; this injector keeps no activity-level holder.
     */
    public final AppComponent component;

    public DpadPttButtonSettingFragmentMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final void inject(Object object) {
        DpadPttButtonSettingFragment dpadPttButtonSettingFragment = (DpadPttButtonSettingFragment)object;
        dpadPttButtonSettingFragment.dispatchingAndroidInjector = this.component.createInjectorFactory();
        dpadPttButtonSettingFragment.uiTunables = this.component.uiTunablesProvider.get();
        dpadPttButtonSettingFragment.dialogFactory = this.component.dialogFactoryProvider.get();
        dpadPttButtonSettingFragment.eschatViewModelFactory = this.component.viewModelFactoryProvider.get();
        dpadPttButtonSettingFragment.orientationManager = this.component.orientationControllerProvider.get();
        // appViewState here and viewStateManager below each call get on the same provider, so
        // whether they share one instance depends on how that provider is scoped.
        dpadPttButtonSettingFragment.appViewState = this.component.appViewStateManagerProvider.get();
        dpadPttButtonSettingFragment.permissionQueueUseCase = this.component.permissionQueueUseCaseProvider.get();
        dpadPttButtonSettingFragment.viewStateManager = this.component.appViewStateManagerProvider.get();
        dpadPttButtonSettingFragment.commonUsc = this.component.configurationUseCaseProvider.get();
        dpadPttButtonSettingFragment.callManagerUseCase = this.component.callUseCaseProvider.get();
        // Field and provider names differ from here on: sessionUseCase comes from
        // flagStoreProvider, channelUseCase from pttViewModelUseCaseProvider and permissionManager
        // from stateHolderProvider.
        dpadPttButtonSettingFragment.sessionUseCase = this.component.flagStoreProvider.get();
        dpadPttButtonSettingFragment.channelUseCase = this.component.pttViewModelUseCaseProvider.get();
        dpadPttButtonSettingFragment.refreshPresenceUseCase = this.component.refreshPresenceUseCaseProvider.get();
        dpadPttButtonSettingFragment.configManager = this.component.configManagerProvider.get();
        dpadPttButtonSettingFragment.permissionManager = this.component.stateHolderProvider.get();
        dpadPttButtonSettingFragment.toolbarController = this.component.toolbarControllerProvider.get();
        dpadPttButtonSettingFragment.pttButtonSettingActions = this.component.pttButtonSettingsProvider.get();
        dpadPttButtonSettingFragment.navigationController = this.component.navigationProvider.get();
    }
}
