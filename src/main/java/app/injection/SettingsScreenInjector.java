/*
 * Casts the target to SettingsFragment and assigns ten of its fields: nine from one get() each on
 * the app component's providers, and the injector map from createInjectorFactory, which is called
 * again on every inject.
 */
package app.injection;

import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

/**
 * Fills SettingsFragment fields from AppComponent alone; the dispatching injector is the
 * component's own injector map.
 */
public final class SettingsScreenInjector implements ServiceScope {
  public final AppComponent component;

  public SettingsScreenInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // A target of any other class fails here with ClassCastException before any field is set. The
    // component is read only inside inject, so it must be non-null by the first call.
    SettingsFragment fragment = (SettingsFragment) instance;
    fragment.configurationManager = component.configManagerProvider.get();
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
