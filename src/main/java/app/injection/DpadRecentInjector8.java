/*
 * Fills a DpadRecentFragment's fields. Most values come straight from AppComponent providers or
 * its static helpers, and the child injector map comes from the ActivityInjector. Two objects are
 * assembled here: a RecentsMenuHandler and a RecentCallPolicy. inject and createUseCases both read
 * the same component, and inject calls createUseCases twice.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.tunables.UiTunables;
import app.di.dpad.DpadRecentMembersInjection;
import app.focus.ListFocusUseCase;
import screenlayout.OrientationController2;
import app.dpad2.SoftKeyManager;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.RecentCallPolicy;
import com.milalia.eptt.android.contextmenus.handler.RecentsMenuHandler;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.DialogUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.dpad.actions.ScreenActionsController;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.viewState.AppViewStateManager;

public final class DpadRecentInjector8 implements DpadRecentMembersInjection {
   public final AppComponent component;
   /**
    * Supplies the fragment's dispatchingAndroidInjector through buildInjectorMap; the component
    * does not provide that field.
    */
   public final ActivityInjector factory;

   public DpadRecentInjector8(final AppComponent component, final ActivityInjector factory) {
      this.component = component;
      this.factory = factory;
   }

   @Override
   public final void inject(final Object instance) {
      DpadRecentFragment fragment = (DpadRecentFragment)instance;
      // A non-DpadRecentFragment instance throws ClassCastException on the cast above before any
      // field is set.
      fragment.dispatchingAndroidInjector = this.factory.buildInjectorMap();
      AppComponent appComponent = this.component;
      fragment.uiTunables = (UiTunables)appComponent.uiTunablesProvider.get();
      fragment.dialogFactory = (DialogFactory)appComponent.dialogFactoryProvider.get();
      fragment.eschatViewModelFactory = (ViewModelProvider.Factory)appComponent.viewModelFactoryProvider.get();
      fragment.orientationManager = (OrientationController2)appComponent.orientationControllerProvider.get();
      fragment.appViewState = (AppViewStateManager)appComponent.appViewStateManagerProvider.get();
      // The ten constructor arguments are positional and must keep this order. The contact-list
      // and group-list providers are each queried twice; whether both calls return one object
      // depends on the provider's scoping.
      fragment.menuHandler = new RecentsMenuHandler((GroupListUseCase)appComponent.groupListUseCaseProvider.get(), (ConfigurationUseCase)appComponent.configurationUseCaseProvider.get(), this.createUseCases(), (ContactListUseCase)appComponent.contactListUseCaseProvider.get(), (ContactListUseCase)appComponent.contactListUseCaseProvider.get(), AppComponent.provideDomain(appComponent), (GroupListUseCase)appComponent.groupListUseCaseProvider.get(), (CallUseCase)appComponent.callUseCaseProvider.get(), (DialogUseCase)appComponent.dialogUseCaseProvider.get(), (UiTunables)appComponent.uiTunablesProvider.get());
      fragment.historyUseCase = (GroupListUseCase)appComponent.groupListUseCaseProvider.get();
      fragment.contactListUseCase = (ContactListUseCase)appComponent.contactListUseCaseProvider.get();
      fragment.cuc = (ConfigurationUseCase)appComponent.configurationUseCaseProvider.get();
      // provideDomain is called again here, separately from the call made inside the menu handler
      // arguments.
      fragment.playBackUsc = AppComponent.provideDomain(appComponent);
      // createUseCases builds a new policy on every call, so this field and the policy inside
      // menuHandler are two distinct RecentCallPolicy objects.
      fragment.recentCallUsc = this.createUseCases();
      fragment.dpadSoftKeyMng = (SoftKeyManager)appComponent.softKeyManagerProvider.get();
      fragment.navigation = (ESChatNavigation)appComponent.navigationProvider.get();
      fragment.dpadDevice = AppComponent.provideDeviceManager(appComponent);
      fragment.screenActions = (ScreenActionsController)appComponent.screenActionsControllerProvider.get();
      fragment.toolbarController = (ESChatToolbarController)appComponent.toolbarControllerProvider.get();
      fragment.listFocusUseCase = (ListFocusUseCase)appComponent.listFocusUseCaseProvider.get();
   }

   /**
    * Builds a new RecentCallPolicy from the configuration, contact-list, group-list and
    * default-callee providers, fetched in that argument order.
    */
   public final RecentCallPolicy createUseCases() {
      AppComponent appComponent = this.component;
      return new RecentCallPolicy((ConfigurationUseCase)appComponent.configurationUseCaseProvider.get(), (ContactListUseCase)appComponent.contactListUseCaseProvider.get(), (GroupListUseCase)appComponent.groupListUseCaseProvider.get(), (DefaultCalleeUseCase)appComponent.defaultCalleeUseCaseProvider.get());
   }
}
