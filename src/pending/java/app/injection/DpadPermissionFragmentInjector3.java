/*
 * Populates a DpadPermissionFragment's fields one by one. The dispatching injector comes from
 * component.createInjectorFactory, the device from the static AppComponent.provideDeviceManager,
 * and every other field from a provider on the same component. Assignments run top to bottom, so a
 * failing provider or cast leaves the fields above it set and those below it untouched.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.dpad2.SoftKeyManager;
import app.permission.PermissionRequester;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.dpad.actions.ScreenActionsController;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.android.tunables.UiTunables;
import app.di.dpad.DpadPermissionFragmentMembersInjector;
import screenlayout.OrientationController2;

public final class DpadPermissionFragmentInjector3 implements DpadPermissionFragmentMembersInjector {
    public final AppComponent component;

    public DpadPermissionFragmentInjector3(AppComponent component) {
        this.component = component;
    }

    /**
     * The cast in each statement rejects a non-DpadPermissionFragment at the first line, before
     * createInjectorFactory runs. A null instance passes that cast, so createInjectorFactory is
     * still called before the NullPointerException on the store.
     */
    @Override
    public final void inject(Object instance) {
        ((DpadPermissionFragment) instance).dispatchingAndroidInjector = component.createInjectorFactory();
        UiTunables uiTunables = (UiTunables) component.uiTunablesProvider.get();
        ((DpadPermissionFragment) instance).uiTunables = uiTunables;
        DialogFactory dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
        ((DpadPermissionFragment) instance).dialogFactory = dialogFactory;
        ViewModelProvider.Factory viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        ((DpadPermissionFragment) instance).viewModelFactory = viewModelFactory;
        OrientationController2 orientationManager = (OrientationController2) component.orientationControllerProvider.get();
        ((DpadPermissionFragment) instance).orientationManager = orientationManager;
        // appViewStateManagerProvider is asked here and again for viewStateManager; the two fields
        // share one object only if that provider returns one.
        AppViewStateManager appViewState = (AppViewStateManager) component.appViewStateManagerProvider.get();
        ((DpadPermissionFragment) instance).appViewState = appViewState;
        // No cast is needed here or for toolBarController, because the get results of these two
        // providers already match the field types at compile time.
        ESChatNavigation navigation = component.navigationProvider.get();
        ((DpadPermissionFragment) instance).navigation = navigation;
        PermissionQueueUseCase permissionQueueUseCase = (PermissionQueueUseCase) component.permissionQueueUseCaseProvider.get();
        ((DpadPermissionFragment) instance).permissionQueueUseCase = permissionQueueUseCase;
        PermissionRequester permissionRequester = (PermissionRequester) component.permissionRequesterProvider.get();
        ((DpadPermissionFragment) instance).permissionRequester = permissionRequester;
        // dpadDevice, two lines below, is the only value produced by a static AppComponent method
        // that takes the component, rather than by a provider field.
        AppViewStateManager viewStateManager = (AppViewStateManager) component.appViewStateManagerProvider.get();
        ((DpadPermissionFragment) instance).viewStateManager = viewStateManager;
        ((DpadPermissionFragment) instance).dpadDevice = AppComponent.provideDeviceManager(component);
        SoftKeyManager dpadSoftKeyManager = (SoftKeyManager) component.dpadSoftKeyManagerProvider.get();
        ((DpadPermissionFragment) instance).dpadSoftKeyManager = dpadSoftKeyManager;
        ESChatToolbarController toolBarController = component.toolbarControllerProvider.get();
        ((DpadPermissionFragment) instance).toolBarController = toolBarController;
        // Final assignment; a field added after it is set only when every earlier call and cast
        // has succeeded.
        ScreenActionsController screenActions = (ScreenActionsController) component.screenActionsControllerProvider.get();
        ((DpadPermissionFragment) instance).screenActions = screenActions;

    }
}
