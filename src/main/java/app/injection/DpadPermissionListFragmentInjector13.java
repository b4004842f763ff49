/*
 * Members injector that fills the dependency fields of DpadPermissionListFragment from one
 * AppComponent, with no activity-level injector. inject first sets the child injector, tunables,
 * dialog factory, view-model factory, orientation manager and view state, then navigation,
 * permission queue, permission requester, event listener, device manager, soft keys, toolbar and
 * screen actions. Every value except the device manager comes from a provider's get; the device
 * manager comes from a static AppComponent method.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.dpad.DpadPermissionListMembersInjection;
import app.dpad2.SoftKeyManager;
import app.permission.PermissionRequester;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.dpad.actions.ScreenActionsController;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;

public final class DpadPermissionListFragmentInjector13 implements DpadPermissionListMembersInjection {
   public final AppComponent component;

   public DpadPermissionListFragmentInjector13(AppComponent component) {
      this.component = component;
   }

   @Override
   public final void inject(Object instance) {
      DpadPermissionListFragment fragment = (DpadPermissionListFragment)instance;
      // createInjectorFactory is called on each inject, so the fragment's child injector comes
      // from the application component rather than from an activity.
      fragment.dispatchingAndroidInjector = this.component.createInjectorFactory();
      fragment.uiTunables = (UiTunables)this.component.uiTunablesProvider.get();
      fragment.dialogFactory = (DialogFactory)this.component.dialogFactoryProvider.get();
      fragment.eschatViewModelFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get();
      fragment.orientationManager = (OrientationController2)this.component.orientationControllerProvider.get();
      fragment.appViewState = (AppViewStateManager)this.component.appViewStateManagerProvider.get();
      fragment.navigation = (ESChatNavigation)this.component.navigationProvider.get();
      fragment.permissionQueueUseCase = (PermissionQueueUseCase)this.component.permissionQueueUseCaseProvider.get();
      fragment.permissionRequester = (PermissionRequester)this.component.permissionRequesterProvider.get();
      fragment.chatEventListener = (ESChatEventListener)this.component.chatEventListenerProvider.get();
      // This value is obtained by passing the component to the static provideDeviceManager, not
      // through a provider field like the others.
      fragment.deviceManager = AppComponent.provideDeviceManager(this.component);
      fragment.softKeyManager = (SoftKeyManager)this.component.softKeyManagerProvider.get();
      fragment.toolbarController = (ESChatToolbarController)this.component.toolbarControllerProvider.get();
      fragment.actionsController = (ScreenActionsController)this.component.screenActionsControllerProvider.get();
   }
}
