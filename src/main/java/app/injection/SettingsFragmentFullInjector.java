/*
 * Populates a SettingsFragment's injected fields from the shared AppComponent's providers. The
 * exception is dispatchingAndroidInjector, which comes from the ActivityComponent passed in as
 * factory. inject casts its argument first, so it accepts only SettingsFragment instances. Each
 * provider result is cast to its field's type, and a mismatched binding fails with
 * ClassCastException.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import app.network.ConfigurationUseCase;
import app.network.NinjaCounter;
import app.settings.listeners.SearchResultsHolder;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.domain.RecoverAppOnFatal;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.settings.SettingsFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;

public final class SettingsFragmentFullInjector implements ServiceScope {
    public final AppComponent component;
    public final ActivityComponent factory;

    public SettingsFragmentFullInjector(AppComponent component, ActivityComponent factory) {
        this.component = component;
        this.factory = factory;
    }

    @Override
    public final void inject(Object fragment) {
        SettingsFragment instance = ((SettingsFragment) fragment);
        instance.configurationManager = ((ConfigManager) component.configManagerProvider.get());
        // Calls buildViewModelFactories on the activity-level component on every inject, so this
        // value comes per activity component rather than through the AppComponent.
        instance.dispatchingAndroidInjector = factory.buildViewModelFactories();
        instance.uiTunables = ((UiTunables) component.uiTunablesProvider.get());
        instance.viewModelFactory = ((ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
        AppViewStateManager viewStateManager = ((AppViewStateManager) component.appViewStateManagerProvider.get());
        instance.navigator = ((ESChatNavigation) component.navigationProvider.get());
        // eventHandler receives the SearchResultsHolder binding from searchResultsHolderProvider,
        // so match on the provider when rewiring it.
        instance.eventHandler = ((SearchResultsHolder) component.searchResultsHolderProvider.get());
        instance.ninjaCounter = ((NinjaCounter) component.ninjaCounterProvider.get());
        instance.eschatEventListener = ((ESChatEventListener) component.chatEventListenerProvider.get());
        instance.commonUseCase = ((ConfigurationUseCase) component.configurationUseCaseProvider.get());
        instance.recoverAppOnFatal = ((RecoverAppOnFatal) component.recoverAppOnFatalProvider.get());
    }
}
