package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.domain.RecoverAppOnFatal;
import com.milalia.eptt.android.dpad.navigation.toolbar.ToolbarController;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;
import com.milalia.eptt.android.navigation.AppNavigator;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import app.config.ConfigManager;
import dpadinjection.SettingsMembersInjection;
import app.settings.listeners.SearchResultsHolder;
import com.milalia.eptt.android.tunables.UiTunables;
import app.network.ConfigurationUseCase;
import app.network.NinjaCounter;

/**
 * Member injector for DpadSettingsFragment, reading application-wide values from appComponent and
 * the dispatching injector from activityComponent.
 */
public final class DpadSettingsMembersInjector2 implements SettingsMembersInjection {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public DpadSettingsMembersInjector2(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Casts to DpadSettingsFragment, so any other type fails with ClassCastException before any
     * field is set.
     */
    @Override
    public void injectMembers(Object instance) {
        DpadSettingsFragment target = (DpadSettingsFragment)instance;
        target.configManager = (ConfigManager) appComponent.configManagerProvider.get();
        // The injector map comes from the activity component, so nested fragments are resolved in
        // that activity's scope.
        target.injectorMap = activityComponent.buildViewModelFactories();
        target.uiTunables = (UiTunables) appComponent.uiTunablesProvider.get();
        target.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        // The value is fetched but not assigned, so only the provider's side effects, such as
        // creating a scoped instance, take place here.
        appComponent.appViewStateManagerProvider.get();
        target.navigation = (AppNavigator) appComponent.navigationProvider.get();
        target.searchResultsHolder = (SearchResultsHolder) appComponent.searchResultsHolderProvider.get();
        target.ninjaCounter = (NinjaCounter) appComponent.ninjaCounterProvider.get();
        target.chatEventListener = (ESChatEventListener) appComponent.chatEventListenerProvider.get();
        target.configurationUseCase = (ConfigurationUseCase) appComponent.configurationUseCaseProvider.get();
        target.recoverAppOnFatal = (RecoverAppOnFatal) appComponent.recoverAppOnFatalProvider.get();
        target.toolbarController = (ToolbarController) appComponent.toolbarControllerProvider.get();
    }
}
