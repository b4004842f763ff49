/*
 * Members injector for DpadPermissionListFragment. After the five shared UI fields, with the child
 * injector map built by the ActivityInjector, it adds navigation, the permission queue and
 * requester, the event listener, the device manager, soft keys, the toolbar and screen actions.
 * Every value except the device manager comes from an AppComponent provider read with get() on
 * each inject call.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.permission.PermissionRequester;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.dpad.actions.ScreenActionsController;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.viewState.AppViewStateManager;

import app.di.dpad.DpadPermissionListFragmentMembersInjector;
import app.dpad2.SoftKeyManager;
import com.milalia.eptt.android.tunables.UiTunables;
import screenlayout.OrientationController2;

public final class PermissionListInjector11 implements DpadPermissionListFragmentMembersInjector {
    public final AppComponent app;
    public final ActivityInjector provider;

    public PermissionListInjector11(AppComponent app, ActivityInjector provider) {
        this.app = app;
        this.provider = provider;
    }

    @Override
    public void inject(Object instance) {
        // A different fragment type throws ClassCastException before anything is assigned.
        DpadPermissionListFragment fragment = (DpadPermissionListFragment) instance;
        // Built by the ActivityInjector on each inject call, as in ExpandedCallWidgetInjector6.
        fragment.dispatchingAndroidInjector = provider.buildInjectorMap();
        fragment.uiTunables = (UiTunables) app.uiTunablesProvider.get();
        fragment.dialogFactory = (DialogFactory) app.dialogFactoryProvider.get();
        fragment.eschatViewModelFactory = (ViewModelProvider.Factory) app.viewModelFactoryProvider.get();
        fragment.orientationManager = (OrientationController2) app.orientationControllerProvider.get();
        fragment.appViewState = (AppViewStateManager) app.appViewStateManagerProvider.get();
        fragment.navigation = (ESChatNavigation) app.navigationProvider.get();
        // permissionQueueUseCase and permissionRequester come from separate providers.
        fragment.permissionQueueUseCase = (PermissionQueueUseCase) app.permissionQueueUseCaseProvider.get();
        fragment.permissionRequester = (PermissionRequester) app.permissionRequesterProvider.get();
        fragment.chatEventListener = (ESChatEventListener) app.chatEventListenerProvider.get();
        // The one dependency not read from a provider field. The static
        // AppComponent.provideDeviceManager is given app and returns it.
        fragment.deviceManager = AppComponent.provideDeviceManager(app);
        fragment.softKeyManager = (SoftKeyManager) app.softKeyManagerProvider.get();
        fragment.toolbarController = (ESChatToolbarController) app.toolbarControllerProvider.get();
        fragment.actionsController = (ScreenActionsController) app.actionsControllerProvider.get();
    }
}
