/*
 * Fills the dependency fields of an ActivationFragment from two sources: the host
 * ActivityComponent supplies the dispatching injector, and the AppComponent's provider fields
 * supply everything else. inject casts its argument, then sets the fields one by one in a fixed
 * order, calling get on each provider as it goes. appViewState and viewStateManager are both read
 * from appViewStateManagerProvider, each through its own get call.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.ActivationFragment}.
 */
public final class ActivationFragmentInjector17 implements TaskScope {
  /**
   * App-wide component; inject reads its provider fields on every call instead of caching values
   * in this class.
   */
  private final AppComponent component;

  private final ActivityComponent host;

  public ActivationFragmentInjector17(AppComponent component, ActivityComponent host) {
    this.component = component;
    this.host = host;
  }

  @Override
  public void inject(Object instance) {
    // An argument of any other type fails here with ClassCastException, before any field is
    // touched.
    ActivationFragment typedInstance = (ActivationFragment) instance;
    typedInstance.dispatchingAndroidInjector = host.buildViewModelFactories();
    // Assignments run top to bottom, so if a provider throws, the fields above are already set and
    // the ones below stay untouched.
    typedInstance.uiTunables = this.component.uiTunablesProvider.get();
    typedInstance.dialogFactory = this.component.dialogFactoryProvider.get();
    typedInstance.eschatViewModelFactory = this.component.viewModelFactoryProvider.get();
    typedInstance.orientationManager = this.component.orientationControllerProvider.get();
    typedInstance.appViewState = this.component.appViewStateManagerProvider.get();
    typedInstance.permissionQueueUseCase = this.component.permissionQueueUseCaseProvider.get();
    typedInstance.viewStateManager = this.component.appViewStateManagerProvider.get();
    typedInstance.commonUsc = this.component.configurationUseCaseProvider.get();
    typedInstance.callManagerUseCase = this.component.callUseCaseProvider.get();
    typedInstance.sessionUseCase = this.component.flagStoreProvider.get();
    typedInstance.channelUseCase = this.component.pttViewModelUseCaseProvider.get();
    typedInstance.refreshPresenceUseCase = this.component.refreshPresenceUseCaseProvider.get();
    typedInstance.metaData = this.component.contextHelperProvider.get();
    this.component.navigationProvider.get();
    this.component.chatEventListenerProvider.get();
    typedInstance.networkUseCase = this.component.networkStateUseCaseProvider.get();
  }
}
