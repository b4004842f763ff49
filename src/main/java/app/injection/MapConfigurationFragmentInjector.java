/*
 * Plain AndroidInjector for MapConfigurationFragment that sets the fragment's injected fields, in
 * a fixed order, from providers on the shared AppComponent. Each value comes from a provider get
 * made during inject, so instance sharing follows each provider's scoping.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import screenlayout.OrientationController;
import screenlayout.OrientationController2;
import com.milalia.eptt.android.tunables.UiTunables;

public final class MapConfigurationFragmentInjector implements dagger.android.AndroidInjector {
  public final AppComponent component;

  /**
   * Only stores the component; every provider is read later, on each inject call.
   */
  public MapConfigurationFragmentInjector(AppComponent appComponent) {
    component = appComponent;
  }

  @Override
  public void inject(Object obj) {
    MapConfigurationFragment instance = (MapConfigurationFragment) obj;
    // Built by the component on each inject call rather than fetched from a provider.
    instance.dispatchingAndroidInjector = component.createInjectorFactory();
    instance.uiTunables = (UiTunables) component.uiTunablesProvider.get();
    instance.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
    instance.eschatViewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
    instance.orientationManager = (OrientationController2) component.orientationControllerProvider.get();
    instance.appViewState = (AppViewStateManager) component.appViewStateManagerProvider.get();
    instance.permissionQueueUseCase = (PermissionQueueUseCase) component.permissionQueueUseCaseProvider.get();
    // Second get on the provider used for appViewState; the two fields hold the same object only
    // if that provider is scoped.
    instance.viewStateManager = (AppViewStateManager) component.appViewStateManagerProvider.get();
    instance.commonUsc = (ConfigurationUseCase) component.configurationUseCaseProvider.get();
    instance.callManagerUseCase = (CallUseCase) component.callUseCaseProvider.get();
    instance.sessionUseCase = (FlagStore) component.flagStoreProvider.get();
    instance.channelUseCase = (PttViewModelUseCase) component.pttViewModelUseCaseProvider.get();
    instance.refreshPresenceUseCase = (RefreshPresenceUseCase) component.refreshPresenceUseCaseProvider.get();
  }
}
