package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

/**
 * Fills PermissionFragment fields, taking the dispatching injector from AppModule and everything
 * else from AppComponent.
 */
public final class PermissionInjectorB implements ResourceScope {
  public final AppComponent component;

  public final AppModule stateProvider;

  public PermissionInjectorB(app.injection.AppComponent component, AppModule stateProvider) {
    this.component = component;
    this.stateProvider = stateProvider;
  }

  @Override
  public void inject(Object instance) {
    // Wrong type fails with ClassCastException; null fails at the first field write.
    PermissionFragment fragment = (PermissionFragment) instance;
    // Unlike the other fields, this one comes from stateProvider, not from the component.
    fragment.dispatchingAndroidInjector = stateProvider.dispatchingAndroidInjector();
    fragment.uiTunables = component.uiTunablesProvider.get();
    fragment.dialogFactory = component.dialogFactory.get();
    fragment.eschatViewModelFactory = component.viewModelFactory.get();
    fragment.orientationManager = component.orientationController.get();
    // appViewState and viewStateManager each get their own get() call on the same provider; they
    // hold one object only if that provider returns the same instance.
    fragment.appViewState = component.appViewStateManager.get();
    fragment.navigationController = component.navigation.get();
    // The permission queue and requester fields are filled from separate component providers.
    fragment.permissionQueueUseCase = component.permissionQueueUseCaseProvider.get();
    fragment.permissionFactory = component.permissionRequester.get();
    fragment.viewStateManager = component.appViewStateManager.get();
  }
}
