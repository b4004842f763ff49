package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.OauthFragment}.
 */
public final class OauthFragmentInjector14 implements ModelScope {
  private final AppComponent component;

  /**
   * Host is used only for the dispatching injector map.
   */
  private final ActivityInjector host;

  public OauthFragmentInjector14(AppComponent component, ActivityInjector host) {
    this.component = component;
    this.host = host;
  }

  @Override
  public void inject(Object instance) {
    // Any other type fails with ClassCastException before any assignment.
    OauthFragment typedInstance = (OauthFragment) instance;
    typedInstance.dispatchingAndroidInjector = host.buildInjectorMap();
    typedInstance.uiTunables = this.component.uiTunablesProvider.get();
    typedInstance.dialogFactory = this.component.dialogFactory.get();
    typedInstance.eschatViewModelFactory = this.component.viewModelFactory.get();
    typedInstance.orientationManager = this.component.orientationController.get();
    // appViewState and viewStateManager both come from the viewStateManager provider.
    typedInstance.appViewState = this.component.viewStateManager.get();
    typedInstance.permissionQueueUseCase = this.component.permissionQueueUseCaseProvider.get();
    typedInstance.viewStateManager = this.component.viewStateManager.get();
    typedInstance.commonUsc = this.component.configurationUseCaseProvider.get();
    typedInstance.callManagerUseCase = this.component.callUseCase.get();
    typedInstance.sessionUseCase = this.component.flagStore.get();
    typedInstance.channelUseCase = this.component.pttViewModelUseCase.get();
    typedInstance.refreshPresenceUseCase = this.component.refreshPresenceUseCase.get();
    typedInstance.useCase = this.component.useCase.get();
    // The result is discarded; only the provider call's side effects remain.
    this.component.networkStateUseCaseProvider.get();
  }
}
