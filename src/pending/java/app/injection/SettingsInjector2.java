/*
 * Field-injects a DpadSettingsFragment from the AppComponent passed in at construction, which is
 * reused for every inject call. inject casts its argument and then assigns dependencies one by
 * one, mostly through provider get calls cast to each field's type. Assignments run top to bottom,
 * so a failing cast or provider leaves the earlier fields set and the later ones untouched.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.config.ConfigManager;
import app.di.dpad.DpadSettingsSubcomponent;
import app.network.ConfigurationUseCase;
import app.network.NinjaCounter;
import app.settings.listeners.SearchResultsHolder;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;
import com.milalia.eptt.android.domain.RecoverAppOnFatal;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.viewState.AppViewStateManager;

public final class SettingsInjector2 implements DpadSettingsSubcomponent {
    public final AppComponent component;

    /**
     * No null check on the component; a null value surfaces as a NullPointerException at the first
     * provider read in inject.
     */
    public SettingsInjector2(AppComponent component2) {
        component = component2;
    }

    @Override
    public final void inject(Object obj) {
        DpadSettingsFragment instance = (DpadSettingsFragment) obj;
        AppComponent appComponent = component;
        instance.configManager = (ConfigManager) appComponent.configManagerProvider.get();
        // Unlike the neighbouring fields, this value comes from calling a component method
        // directly instead of a provider's get.
        instance.queueThreadComponent = appComponent.provideQueueThreadComponent();
        instance.uiTunables = (UiTunables) appComponent.uiTunablesProvider.get();
        instance.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        AppViewStateManager viewStateManager = (AppViewStateManager) appComponent.appViewStateManagerProvider.get();
        instance.navigation = (ESChatNavigation) appComponent.navigationProvider.get();
        instance.searchResultsHolder = (SearchResultsHolder) appComponent.searchResultsHolderProvider.get();
        instance.ninjaCounter = (NinjaCounter) appComponent.ninjaCounterProvider.get();
        instance.chatEventListener = (ESChatEventListener) appComponent.chatEventListenerProvider.get();
        instance.configurationUseCase = (ConfigurationUseCase) appComponent.configurationUseCaseProvider.get();
        instance.recoverAppOnFatal = (RecoverAppOnFatal) appComponent.recoverAppOnFatalProvider.get();
        instance.toolbarController = (ESChatToolbarController) appComponent.toolbarControllerProvider.get();
    }
}
