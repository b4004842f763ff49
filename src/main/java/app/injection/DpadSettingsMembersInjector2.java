/*
 * Fills the fields of a DpadSettingsFragment from providers held by an AppComponent, plus a
 * dispatching injector built by an ActivityInjector. Both sources are given once at construction
 * and kept in final fields, so one injector object can be applied to many fragments.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.domain.RecoverAppOnFatal;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import app.config.ConfigManager;
import app.di.dpad.DpadSettingsMembersInjection;
import app.settings.listeners.SearchResultsHolder;
import com.milalia.eptt.android.tunables.UiTunables;
import app.network.ConfigurationUseCase;
import app.network.NinjaCounter;

/**
 * Member injector for DpadSettingsFragment, reading application-wide values from appComponent and
 * the dispatching injector from the D-pad activity's injector.
 */
public final class DpadSettingsMembersInjector2 implements DpadSettingsMembersInjection {
    public final AppComponent appComponent;
    public final ActivityInjector activityInjector;

    public DpadSettingsMembersInjector2(AppComponent appComponent, ActivityInjector activityInjector) {
        this.appComponent = appComponent;
        this.activityInjector = activityInjector;
    }

    @Override
    public void inject(Object instance) {
        // The cast throws ClassCastException for anything that is not a DpadSettingsFragment; the
        // assignments below then run strictly in order, each with its own provider get() call.
        DpadSettingsFragment target = (DpadSettingsFragment)instance;
        target.configurationManager = (ConfigManager) appComponent.configManagerProvider.get();
        // buildInjectorMap is called afresh on every inject call; nothing from it is cached in
        // this class.
        target.dispatchingAndroidInjector = activityInjector.buildInjectorMap();
        // Each cast assumes the provider yields that type; if one does not, the ClassCastException
        // stops inject partway, leaving the fields set above it filled and the rest untouched.
        target.uiTunables = (UiTunables) appComponent.uiTunablesProvider.get();
        target.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        appComponent.appViewStateManagerProvider.get();
        target.navigator = (ESChatNavigation) appComponent.navigationProvider.get();
        target.eventHandler = (SearchResultsHolder) appComponent.searchResultsHolderProvider.get();
        target.ninjaCounter = (NinjaCounter) appComponent.ninjaCounterProvider.get();
        target.eschatEventListener = (ESChatEventListener) appComponent.chatEventListenerProvider.get();
        target.commonUseCase = (ConfigurationUseCase) appComponent.configurationUseCaseProvider.get();
        target.recoverAppOnFatal = (RecoverAppOnFatal) appComponent.recoverAppOnFatalProvider.get();
        target.toolbarController = (ESChatToolbarController) appComponent.toolbarControllerProvider.get();
    }
}
