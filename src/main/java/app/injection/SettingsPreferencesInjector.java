/*
 * Sets ten SettingsFragment fields, each in one assignment, from values taken from the
 * AppComponent.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

/**
 * Fills every SettingsFragment field from the held AppComponent; the dispatching injector is the
 * component's own.
 */
public final class SettingsPreferencesInjector implements ServiceScope {
    public final AppComponent component;

    public SettingsPreferencesInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        Object target = instance;
        ((SettingsFragment) target).configurationManager = (ConfigManager) component.configManagerProvider.get();
        // Casts once into a local so the remaining assignments need no cast. Each provider's get()
        // runs once per inject call.
        SettingsFragment fragment = (SettingsFragment) target;
        // This value comes from a component method call rather than from a provider field.
        fragment.dispatchingAndroidInjector = component.createInjectorFactory();
        fragment.uiTunables = component.uiTunablesProvider.get();
        fragment.viewModelFactory = component.viewModelFactoryProvider.get();
        fragment.navigator = component.navigationProvider.get();
        fragment.eventHandler = component.searchResultsHolderProvider.get();
        fragment.ninjaCounter = component.ninjaCounterProvider.get();
        fragment.eschatEventListener = component.chatEventListenerProvider.get();
        fragment.commonUseCase = component.configurationUseCaseProvider.get();
        fragment.recoverAppOnFatal = component.recoverAppOnFatalProvider.get();
    }
}
