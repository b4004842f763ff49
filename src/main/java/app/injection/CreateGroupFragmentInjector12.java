/*
 * Sets the dependency fields of a CreateGroupFragment, assigned in the order written: the
 * ActivityInjector host's buildInjectorMap supplies the dispatching injector, and AppComponent
 * providers supply the rest. Compared with ActivationFragmentInjector17 it fills a shorter list
 * and adds groupListUseCase.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.CreateGroupFragment}.
 */
public final class CreateGroupFragmentInjector12 implements LoggerScope {
  private final AppComponent component;

  /**
   * Host that supplies only the dispatchingAndroidInjector value, consulted again on each inject
   * call.
   */
  private final ActivityInjector host;

  public CreateGroupFragmentInjector12(AppComponent component, ActivityInjector host) {
    this.component = component;
    this.host = host;
  }

  @Override
  public void inject(Object instance) {
    // Throws ClassCastException for any argument that is not a CreateGroupFragment, before a field
    // is set.
    CreateGroupFragment typedInstance = (CreateGroupFragment) instance;
    typedInstance.dispatchingAndroidInjector = host.buildInjectorMap();
    typedInstance.uiTunables = this.component.uiTunablesProvider.get();
    typedInstance.dialogFactory = this.component.dialogFactoryProvider.get();
    typedInstance.eschatViewModelFactory = this.component.viewModelFactoryProvider.get();
    typedInstance.orientationManager = this.component.orientationControllerProvider.get();
    typedInstance.appViewState = this.component.appViewStateManagerProvider.get();
    typedInstance.groupListUseCase = this.component.groupListUseCaseProvider.get();
    typedInstance.commonUseCase = this.component.configurationUseCaseProvider.get();
    typedInstance.backPressUsc = this.component.flagStoreProvider.get();
    typedInstance.pttVmUseCaseImpl = this.component.pttViewModelUseCaseProvider.get();
    typedInstance.refreshPresenceUseCase = this.component.refreshPresenceUseCaseProvider.get();
  }
}
