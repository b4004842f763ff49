/*
 * Fills the fields of a RecentsListFragment from an AppComponent's providers, taking the android
 * injector from a TabFragmentInjector6. Besides provider values, each inject call builds new
 * objects: a RecentsMenuHandler assembled from ten arguments, and RecentCallPolicy instances made
 * by createHandler. Both collaborators are fixed in the constructor and read on every call.
 */
package app.injection;

import com.milalia.eptt.android.contextmenus.handler.RecentsMenuHandler;
import com.milalia.eptt.android.fragment.RecentsListFragment;
import app.di.members.SessionScope;
import app.network.RecentCallPolicy;

public final class RecentsListFragmentInjector21 implements SessionScope {
  public final AppComponent component;

  /**
   * Read in inject to obtain the fragment's dispatchingAndroidInjector through buildInjectorMap.
   */
  public final TabFragmentInjector6 contextSource;

  public RecentsListFragmentInjector21(AppComponent component, TabFragmentInjector6 contextSource) {
    this.component = component;
    this.contextSource = contextSource;
  }

  @Override
  public final void inject(Object instance) {
    RecentsListFragment target = (RecentsListFragment) instance;
    // Taken from the TabFragmentInjector6 rather than the component, unlike every other field set
    // here.
    target.dispatchingAndroidInjector = contextSource.buildInjectorMap();
    target.uiTunables = component.uiTunablesProvider.get();
    target.dialogFactory = component.dialogFactoryProvider.get();
    target.eschatViewModelFactory = component.viewModelFactoryProvider.get();
    target.orientationManager = component.orientationControllerProvider.get();
    target.appViewState = component.appViewStateManagerProvider.get();
    // createHandler runs here and again for recentCallUsc below, so the menu handler and the
    // fragment hold two separate RecentCallPolicy objects. contactListUseCaseProvider and
    // groupListUseCaseProvider are each read twice for this constructor, and the argument order
    // must match RecentsMenuHandler's parameter list.
    target.menuHandler = new RecentsMenuHandler(component.groupListUseCaseProvider.get(), component.configurationUseCaseProvider.get(), createHandler(), component.contactListUseCaseProvider.get(), component.contactListUseCaseProvider.get(), AppComponent.provideDomain(component), component.groupListUseCaseProvider.get(),
        component.callUseCaseProvider.get(), component.dialogUseCaseProvider.get(), component.uiTunablesProvider.get());
    // historyUseCase is filled from the group list use case provider, the same provider as the
    // menu handler's first argument.
    target.historyUseCase = component.groupListUseCaseProvider.get();
    target.contactListUseCase = component.contactListUseCaseProvider.get();
    target.cuc = component.configurationUseCaseProvider.get();
    // playBackUsc comes from the static provideDomain helper, the same call whose result is passed
    // into the menu handler above.
    target.playBackUsc = AppComponent.provideDomain(component);
    // A second, separate RecentCallPolicy, not the one handed to the menu handler.
    target.recentCallUsc = createHandler();
    target.viewStateManager = component.appViewStateManagerProvider.get();
    target.displayNameUseCase = component.displayNameUseCaseProvider.get();
  }

  /**
   * Each call builds a new RecentCallPolicy from the configuration, contact list, group list and
   * domain service providers.
   */
  public final RecentCallPolicy createHandler() {
    // The four arguments are read in order from the configuration, contact list, group list and
    // domain service providers.
    return new RecentCallPolicy(component.configurationUseCaseProvider.get(), component.contactListUseCaseProvider.get(), component.groupListUseCaseProvider.get(), component.domainServiceProvider.get());
  }
}
