/*
 * Fills the dependency fields of a RecentsListFragment. Most fields come from providers on the
 * app-level component, and the injector map comes from a tab-fragment injector. Besides reading
 * providers, inject builds two objects on the spot: a RecentsMenuHandler and, through
 * buildRecentsFilter, a RecentCallPolicy. buildRecentsFilter runs twice per injection, once for
 * the menu handler and once for the recentCallUsc field, so the handler and the fragment hold two
 * separately constructed policies.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.network.CallUseCase;
import app.di.members.SessionScope;
import app.network.ConfigurationUseCase;
import app.network.RecentCallPolicy;
import com.milalia.eptt.android.contextmenus.handler.RecentsMenuHandler;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.DialogUseCase;
import com.milalia.eptt.android.domain.DisplayNameUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.fragment.RecentsListFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.android.tunables.UiTunables;
import screenlayout.OrientationController2;

public final class RecentsListFragmentMembersInjector implements SessionScope {
  public final AppComponent appComponent;
  /**
   * Supplies only the fragment's injector map, through injectorMapOf_FragmentInjector.
   */
  public final TabFragmentMembersInjector recentsBridge;

  public RecentsListFragmentMembersInjector(AppComponent appComponent,
      TabFragmentMembersInjector recentsBridge) {
    this.appComponent = appComponent;
    this.recentsBridge = recentsBridge;
  }

  @Override
  public final void inject(Object instance) {
    RecentsListFragment arg = (RecentsListFragment) instance;
    arg.dispatchingAndroidInjector = recentsBridge.injectorMapOf_FragmentInjector();
    arg.uiTunables = (UiTunables) appComponent.uiTunablesProvider.get();
    arg.dialogFactory = (DialogFactory) appComponent.dialogFactoryProvider.get();
    arg.eschatViewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    arg.orientationManager = (OrientationController2) appComponent.orientationControllerProvider.get();
    arg.appViewState = (AppViewStateManager) appComponent.appViewStateManagerProvider.get();
    // Arguments are positional. The contact-list and group-list providers are each read twice
    // here, and provideDomain is a static method that takes appComponent explicitly.
    arg.menuHandler = new RecentsMenuHandler((GroupListUseCase) appComponent
        .groupListUseCaseProvider.get(), (ConfigurationUseCase) appComponent.configurationUseCaseProvider.get(), buildRecentsFilter(), (ContactListUseCase) appComponent
        .contactListUseCaseProvider.get(), (ContactListUseCase) appComponent
        .contactListUseCaseProvider.get(), AppComponent.provideDomain(appComponent), (GroupListUseCase) appComponent
        .groupListUseCaseProvider.get(), (CallUseCase) appComponent.callUseCaseProvider.get(), (DialogUseCase) appComponent
        .dialogUseCaseProvider.get(), (UiTunables) appComponent.uiTunablesProvider.get());
    arg.historyUseCase = (GroupListUseCase) appComponent.groupListUseCaseProvider.get();
    arg.contactListUseCase = (ContactListUseCase) appComponent.contactListUseCaseProvider.get();
    arg.cuc = (ConfigurationUseCase) appComponent.configurationUseCaseProvider.get();
    arg.playBackUsc = AppComponent.provideDomain(appComponent);
    // This is a second buildRecentsFilter call, so this policy is a different object from the one
    // passed to the menu handler above.
    arg.recentCallUsc = buildRecentsFilter();
    arg.viewStateManager = (AppViewStateManager) appComponent.appViewStateManagerProvider.get();
    arg.displayNameUseCase = (DisplayNameUseCase) appComponent.displayNameUseCaseProvider.get();
  }

  /**
   * Builds a new RecentCallPolicy on every call from four providers, read in this order:
   * configuration, contact list, group list, default callee.
   */
  public final RecentCallPolicy buildRecentsFilter() {
    return new RecentCallPolicy((ConfigurationUseCase) appComponent.configurationUseCaseProvider.get(), (ContactListUseCase) appComponent
        .contactListUseCaseProvider.get(), (GroupListUseCase) appComponent
        .groupListUseCaseProvider.get(), (DefaultCalleeUseCase) appComponent.defaultCalleeUseCaseProvider.get());
  }
}
