/*
 * Both components are fixed at construction, so every fragment passed to one instance gets its
 * dispatching injector from the same ActivityComponent. Each inject call reads all providers
 * again; the cast makes a non-PermissionFragment argument fail with ClassCastException before any
 * field is touched.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

/**
 * Fills PermissionFragment fields, taking the dispatching injector from ActivityComponent and everything
 * else from AppComponent.
 */
public final class PermissionInjectorB implements ResourceScope {
  public final AppComponent component;

  /**
   * Only its buildViewModelFactories result is used, and only for the dispatching injector field.
   */
  public final ActivityComponent stateProvider;

  public PermissionInjectorB(app.injection.AppComponent component, ActivityComponent stateProvider) {
    this.component = component;
    this.stateProvider = stateProvider;
  }

  @Override
  public void inject(Object instance) {
    PermissionFragment fragment = (PermissionFragment) instance;
    fragment.dispatchingAndroidInjector = stateProvider.buildViewModelFactories();
    fragment.uiTunables = component.uiTunablesProvider.get();
    fragment.dialogFactory = component.dialogFactoryProvider.get();
    fragment.eschatViewModelFactory = component.viewModelFactoryProvider.get();
    fragment.orientationManager = component.orientationControllerProvider.get();
    // appViewStateManagerProvider is read twice, here and for viewStateManager below; whether both
    // fields hold one object depends on that provider.
    fragment.appViewState = component.appViewStateManagerProvider.get();
    fragment.navigationController = component.navigationProvider.get();
    // The permission queue use case and the permission requester are specific to this fragment
    // among the injectors here.
    fragment.permissionQueueUseCase = component.permissionQueueUseCaseProvider.get();
    fragment.permissionFactory = component.permissionRequesterProvider.get();
    fragment.viewStateManager = component.appViewStateManagerProvider.get();
  }
}
