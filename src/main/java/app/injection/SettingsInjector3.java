/*
 * Populates a SettingsFragment with configuration, navigation, view-model, event, counter and
 * recovery collaborators in a single inject call. All values except the dispatching injector come
 * from AppComponent providers; the cast rejects other fragment types with ClassCastException
 * before any field is set.
 */
package app.injection;

import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;

/**
 * Fills SettingsFragment fields from AppComponent, with the dispatching injector taken from
 * ActivityInjector.
 */
public final class SettingsInjector3 implements ServiceScope {
  public final AppComponent component;

  /**
   * Activity-level source whose buildInjectorMap result becomes the fragment's dispatching
   * injector; no other value is read from it.
   */
  public final ActivityInjector settingsProvider;

  public SettingsInjector3(AppComponent component, ActivityInjector settingsProvider) {
    this.component = component;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void inject(Object instance) {
    SettingsFragment fragment = (SettingsFragment) instance;
    // configurationManager is set first and is also the only field SettingsInjectorB sets, so both
    // injectors agree on it.
    fragment.configurationManager = component.configManagerProvider.get();
    fragment.dispatchingAndroidInjector = settingsProvider.buildInjectorMap();
    fragment.uiTunables = component.uiTunablesProvider.get();
    fragment.viewModelFactory = component.viewModelFactoryProvider.get();
    AppViewStateManager viewStateManager = component.appViewStateManagerProvider.get();
    fragment.navigator = component.navigationProvider.get();
    // The search results holder provider supplies the fragment's eventHandler field.
    fragment.eventHandler = component.searchResultsHolderProvider.get();
    fragment.ninjaCounter = component.ninjaCounterProvider.get();
    fragment.eschatEventListener = component.chatEventListenerProvider.get();
    fragment.commonUseCase = component.configurationUseCaseProvider.get();
    // Every get() here runs once per inject call.
    fragment.recoverAppOnFatal = component.recoverAppOnFatalProvider.get();
  }
}
