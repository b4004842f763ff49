/*
 * Sets the dependency fields of an OauthFragment, assigned one at a time in the order written: the
 * ActivityInjector host supplies the dispatching injector, and the AppComponent's providers supply
 * the rest. Up to refreshPresenceUseCase the field list matches ActivationFragmentInjector17;
 * after that it adds useCase from oauthUseCaseProvider.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.OauthFragment}.
 */
public final class OauthFragmentInjector14 implements ModelScope {
  private final AppComponent component;

  /**
   * Used only for the dispatchingAndroidInjector value, through buildInjectorMap on each inject
   * call.
   */
  private final ActivityInjector host;

  public OauthFragmentInjector14(AppComponent component, ActivityInjector host) {
    this.component = component;
    this.host = host;
  }

  @Override
  public void inject(Object instance) {
    // An argument that is not an OauthFragment raises ClassCastException here, so no field is set.
    OauthFragment typedInstance = (OauthFragment) instance;
    typedInstance.dispatchingAndroidInjector = host.buildInjectorMap();
    typedInstance.uiTunables = this.component.uiTunablesProvider.get();
    typedInstance.dialogFactory = this.component.dialogFactoryProvider.get();
    typedInstance.eschatViewModelFactory = this.component.viewModelFactoryProvider.get();
    typedInstance.orientationManager = this.component.orientationControllerProvider.get();
    typedInstance.appViewState = this.component.appViewStateManagerProvider.get();
    typedInstance.permissionQueueUseCase = this.component.permissionQueueUseCaseProvider.get();
    // This is the second read of appViewStateManagerProvider in this method; appViewState above
    // took the first.
    typedInstance.viewStateManager = this.component.appViewStateManagerProvider.get();
    typedInstance.commonUsc = this.component.configurationUseCaseProvider.get();
    typedInstance.callManagerUseCase = this.component.callUseCaseProvider.get();
    typedInstance.sessionUseCase = this.component.flagStoreProvider.get();
    typedInstance.channelUseCase = this.component.pttViewModelUseCaseProvider.get();
    typedInstance.refreshPresenceUseCase = this.component.refreshPresenceUseCaseProvider.get();
    typedInstance.useCase = this.component.oauthUseCaseProvider.get();
    this.component.networkStateUseCaseProvider.get();
  }
}
