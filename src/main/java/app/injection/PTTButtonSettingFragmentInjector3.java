/*
 * Fills a PTTButtonSettingFragment from two components. dispatchingAndroidInjector comes from the
 * activity component's buildViewModelFactories. Every other field comes from a provider on the app
 * component, cast to the field's type. inject assigns the fields one at a time in the order
 * written, then returns.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import app.config.ConfigManager;
import app.di.members.ViewModelScope;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import app.network.StateHolder;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;
import com.milalia.eptt.android.tunables.UiTunables;

public final class PTTButtonSettingFragmentInjector3 implements ViewModelScope {
  public final AppComponent component;

  public final ActivityComponent provider;

  /**
   * Takes both components without null checks. A null provider fails at the first assignment,
   * before any field is set. A null component fails right after dispatchingAndroidInjector is set.
   */
  public PTTButtonSettingFragmentInjector3(AppComponent component, ActivityComponent provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public void inject(Object instance) {
    PTTButtonSettingFragment target = (PTTButtonSettingFragment) instance;
    target.dispatchingAndroidInjector = provider.buildViewModelFactories();
    // Each get() result is cast; a provider of the wrong type throws ClassCastException, leaving
    // the fields above set and those below untouched.
    target.uiTunables = (UiTunables) component.uiTunablesProvider.get();
    target.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
    target.eschatViewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
    target.orientationManager = (OrientationController2) component.orientationControllerProvider.get();
    target.viewStateManager = (AppViewStateManager) component.appViewStateManagerProvider.get();
    target.permissionQueueUseCase = (PermissionQueueUseCase) component.permissionQueueUseCaseProvider.get();
    // appViewStateManagerProvider is queried a second time, so appViewState and viewStateManager
    // share one object only if that provider returns the same instance on each call.
    target.appViewState = (AppViewStateManager) component.appViewStateManagerProvider.get();
    // Several field names differ from their providers (commonUsc, sessionUseCase, channelUseCase,
    // permissionManager); trace a value by its provider.
    target.commonUsc = (ConfigurationUseCase) component.configurationUseCaseProvider.get();
    target.callManagerUseCase = (CallUseCase) component.callUseCaseProvider.get();
    target.sessionUseCase = (FlagStore) component.flagStoreProvider.get();
    target.channelUseCase = (PttViewModelUseCase) component.pttViewModelUseCaseProvider.get();
    target.refreshPresenceUseCase = (RefreshPresenceUseCase) component.refreshPresenceUseCaseProvider.get();
    target.configManager = (ConfigManager) component.configManagerProvider.get();
    target.permissionManager = (StateHolder) component.stateHolderProvider.get();
  }
}
