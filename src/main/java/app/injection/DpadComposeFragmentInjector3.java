/*
 * Fills a DpadComposeFragment's fields for the DpadComposeFragmentMembersInjector contract. Every
 * value comes from the AppComponent except the fragment's child injector, which comes from the
 * ActivityInjector's shared class-to-provider table. Both collaborators are fixed at construction
 * and read again on every inject call.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;
import app.di.dpad.DpadComposeFragmentMembersInjector;

public final class DpadComposeFragmentInjector3 implements DpadComposeFragmentMembersInjector {
   public final AppComponent component;
   public final ActivityInjector activityInjector;

   /**
    * Neither argument is checked for null. A null one first shows up as a NullPointerException
    * inside inject.
    */
   public DpadComposeFragmentInjector3(AppComponent component, ActivityInjector activityInjector) {
      this.component = component;
      this.activityInjector = activityInjector;
   }

   @Override
   public void inject(Object instance) {
      // Any argument that is not a DpadComposeFragment fails this cast with a ClassCastException
      // before a single field is assigned.
      DpadComposeFragment injectedFragment = (DpadComposeFragment)instance;
      // Each injection gets a fresh dispatcher over the same 45-entry table that ActivityInjector
      // gives DpadPttActivity. Nested fragments therefore resolve through the same provider
      // objects as the activity's own fragments.
      injectedFragment.dispatchingAndroidInjector = this.activityInjector.buildInjectorMap();
      injectedFragment.uiTunables = (com.milalia.eptt.android.tunables.UiTunables)this.component.uiTunablesProvider.get();
      injectedFragment.dialogFactory = (com.milalia.eptt.android.dialog.DialogFactory)this.component.dialogFactoryProvider.get();
      injectedFragment.eschatViewModelFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get();
      injectedFragment.orientationManager = (screenlayout.OrientationController2)this.component.orientationControllerProvider.get();
      injectedFragment.appViewState = (com.milalia.eptt.android.viewState.AppViewStateManager)this.component.appViewStateManagerProvider.get();
      injectedFragment.dateFor = (app.datetime.DateFormatter)this.component.dateFormatterProvider.get();
      injectedFragment.imageUtil = (com.milalia.eptt.android.messaging.ImageScaler)this.component.imageScalerProvider.get();
      injectedFragment.messUsc = (app.network.MessageUseCase)this.component.messageUseCaseProvider.get();
      injectedFragment.listenerUseCase = (app.talnedor.bridge.ListenerRegistry)this.component.listenerRegistryProvider.get();
      // commUsc receives the ConfigurationUseCase from the same provider that fills the activity's
      // configurationUseCase field.
      injectedFragment.commUsc = (app.network.ConfigurationUseCase)this.component.configurationUseCaseProvider.get();
      // Unlike the other lines, this result is assigned without a cast, so the field's type must
      // accept whatever recentUseCaseProvider.get() is declared to return.
      injectedFragment.recentUseCase = this.component.recentUseCaseProvider.get();
      injectedFragment.messServiceApi = (com.milalia.eptt.android.messaging.MessageEventRouter)this.component.messageEventRouterProvider.get();
      injectedFragment.remoteContactUsc = (com.milalia.eptt.android.messaging.RemoteContactMessagingUseCase)this.component.remoteContactMessagingUseCaseProvider.get();
      injectedFragment.permissionQueueUseCase = (com.milalia.eptt.android.domain.PermissionQueueUseCase)this.component.permissionQueueUseCaseProvider.get();
      injectedFragment.grpMessagingBlocked = (app.messaging.CanSendToGroupChecker)this.component.canSendToGroupCheckerProvider.get();
      injectedFragment.grpListUseCase = (com.milalia.eptt.android.domain.GroupListUseCase)this.component.groupListUseCaseProvider.get();
      // The device manager comes from the static AppComponent method, as in
      // ActivityInjector.inject, rather than from a provider field.
      injectedFragment.dpadDevice = AppComponent.provideDeviceManager(this.component);
      injectedFragment.dpadSoftKeyMng = (app.dpad2.SoftKeyManager)this.component.softKeyManagerProvider.get();
      injectedFragment.dpadMenuHandler = (com.milalia.eptt.android.dpad.messaging.DpadContextMenuBuilder)this.component.contextMenuBuilderProvider.get();
      injectedFragment.dpadImageLoader = (com.milalia.eptt.android.dpad.messaging.DpadImageLoader)this.component.imageLoaderProvider.get();
      injectedFragment.screenActions = (com.milalia.eptt.android.dpad.actions.ScreenActionsController)this.component.screenActionsControllerProvider.get();
      injectedFragment.customDrawer = (navigation.state.ToolbarHolder)this.component.toolbarHolderProvider.get();
      injectedFragment.esChatNavigation = (com.milalia.eptt.android.navigation.ESChatNavigation)this.component.navigationProvider.get();
      injectedFragment.toolbarController = (com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController)this.component.toolbarControllerProvider.get();
      injectedFragment.softKeyStateUsc = (app.messaging.SoftKeyStateHolder)this.component.softKeyStateHolderProvider.get();
   }
}
